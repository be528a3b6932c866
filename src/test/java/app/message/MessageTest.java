/*
 * Unit tests pinning the behaviour of the message runtime. They cover ProtoArrayList growth,
 * shifting, index checks, iterator invalidation and freezing, and the SchemaRegistry cache with
 * its refusals. They also cover LazyField holding its first message and handing it through map
 * entries, and the MessageUtil hash constants and single-type merge.
 */
package app.message;

import org.junit.Test;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class MessageTest {

    /**
     * Plain message with two fields, used for the schema and merge checks.
     */
    public static class Msg extends GeneratedMessageLite {
        int id;
        String name;
    }

    /**
     * The only test message that answers true to isMessageSet.
     */
    public static class SetMsg extends GeneratedMessageLite {
        @Override
        public boolean isMessageSet() {
            return true;
        }
    }

    @Test
    public void protoArrayListGrowsShiftsAndRefusesBadIndexesAndChangesWhenImmutable() {
        // Starts from a zero-length array. The asserted lengths 1, 4 and 7 fit growth to length *
        // 3 / 2 + 1, which runs 0 to 1, 1 to 2, 2 to 4 and 4 to 7.
        ProtoArrayList<Object> list = new ProtoArrayList<>(new Object[0], 0);
        list.add("a");
        assertEquals(1, list.array.length);
        list.add("d");
        // Inserting shifts later elements right: a, d becomes a, b, d and then a, b, c, d.
        list.add(1, "b");
        list.add(2, "c");
        assertEquals(4, list.array.length);
        list.add("e");
        assertEquals(7, list.array.length);
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), list);
        // remove returns the element it drops; once b is gone the list is a, c, d, e, so index 3
        // is e.
        assertEquals("b", list.remove(1));
        assertEquals("e", list.remove(3));
        assertEquals("c", list.set(1, "x"));
        assertEquals(Arrays.asList("a", "x", "d"), list);
        // get past the end throws with index and size in the message; add accepts an index equal
        // to the size but not 4 when the size is 3.
        assertEquals("Index:3, Size:3", assertThrows(IndexOutOfBoundsException.class, () -> list.get(3)).getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> list.add(4, "y"));
        // set counts as a change here: an iterator created before it fails on its next step.
        Iterator<Object> it = list.iterator();
        list.set(0, "z");
        assertThrows(ConcurrentModificationException.class, it::next);

        // A capacity smaller than the current size of 3 is refused.
        assertThrows(IllegalArgumentException.class, () -> list.mutableCopyWithCapacity(2));
        MessageUtil.ProtoList<Object> copy = list.mutableCopyWithCapacity(10);
        // The copy is independent: freezing the original leaves the copy growable, and the
        // original keeps its three elements.
        list.makeImmutable();
        copy.add("w");
        assertEquals(Arrays.asList("z", "x", "d"), list);
        assertEquals(4, copy.size());
        assertThrows(UnsupportedOperationException.class, () -> list.add("y"));
        // The shared EMPTY instance is frozen as well.
        assertThrows(UnsupportedOperationException.class, () -> ProtoArrayList.EMPTY.add("y"));
    }

    @Test
    public void schemaRegistryCachesOneSchemaPerMessageClass() {
        // INSTANCE is a shared singleton, so its cache lasts across tests.
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        Schema<Msg> schema = registry.schemaFor(Msg.class);
        // Lookup by instance resolves to the same cached schema as lookup by class.
        assertSame(schema, registry.schemaFor(new Msg()));
        assertTrue(schema instanceof MessageSchema);
        // A message that answers true to isMessageSet gets a GeneratedSchema instead of a
        // MessageSchema.
        assertTrue(registry.schemaFor(SetMsg.class) instanceof GeneratedSchema);
        // A class outside the message hierarchy is refused, and null fails fast with an exception
        // naming messageType.
        assertThrows(IllegalArgumentException.class, () -> registry.schemaFor(String.class));
        assertEquals("messageType", assertThrows(NullPointerException.class, () -> registry.schemaFor((Class<?>) null)).getMessage());
    }

    @Test
    public void lazyFieldKeepsItsFirstMessageAndMapEntriesHandItOn() {
        Msg first = new Msg();
        LazyField field = new LazyField();
        // ensureValue keeps the first message and ignores later ones, leaving cachedBytes at
        // ByteString.EMPTY.
        assertSame(first, field.ensureValue(first));
        assertSame(first, field.ensureValue(new Msg()));
        assertSame(ByteString.EMPTY, field.cachedBytes);
        // equals and hashCode follow the held message, so the field compares equal to it.
        assertTrue(field.equals(first));
        assertEquals(first.hashCode(), field.hashCode());

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("lazy", field);
        map.put("plain", "text");
        // LazyIterator unwraps LazyField values to their message and passes other values through
        // unchanged, as the second entry shows.
        Iterator<Object> it = new LazyField.LazyIterator<>(map.entrySet().iterator());
        Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
        assertEquals("lazy", entry.getKey());
        assertSame(first, entry.getValue());
        Msg second = new Msg();
        // setValue on the entry swaps the message inside the field, returns the old one and resets
        // cachedBytes to null; a value that is not a message is refused.
        assertSame(first, entry.setValue(second));
        assertSame(second, field.getMessage());
        assertNull(field.cachedBytes);
        assertThrows(IllegalArgumentException.class, () -> entry.setValue("text"));
        assertEquals("text", ((Map.Entry<?, ?>) it.next()).getValue());
    }

    @Test
    public void messageUtilHashesAndMergesOneTypeOnly() {
        // The same constants Boolean.hashCode uses.
        assertEquals(1231, MessageUtil.hashBoolean(true));
        assertEquals(1237, MessageUtil.hashBoolean(false));
        // 1L << 32 has high word 1 and low word 0, and xor-folding the two words gives 1, as
        // Long.hashCode does.
        assertEquals(1, MessageUtil.hashLong(1L << 32));

        Msg a = new Msg();
        a.id = 1;
        Msg b = new Msg();
        b.name = "b";
        // The test pins that the result is a new instance carrying b's name with id 0.
        Msg merged = (Msg) MessageUtil.mergeFrom2(a, b);
        assertNotSame(a, merged);
        assertNotSame(b, merged);
        assertEquals(0, merged.id);
        assertEquals("b", merged.name);
        // Merging with a message of another class is refused.
        assertThrows(IllegalArgumentException.class, () -> MessageUtil.mergeFrom2(a, new SetMsg()));
    }
}
