/*
 * Wraps a lazily held message so it can be stored as a map value yet compare, hash and print as
 * the message itself. LazyIterator and LazyEntry walk a map whose values may be LazyField
 * instances and hand out the resolved message in their place. LazyEntry.setValue writes a new
 * message straight into the holder.
 */
package app.message;

import java.util.Iterator;
import java.util.Map;

public class LazyField extends LazyValueHolder {
    /**
     * ensureValue is called with null, so the stored value is returned when present and null is
     * returned when none has been set.
     */
    public MessageLite getMessage() {
        return ensureValue(null);
    }
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // equals, hashCode and toString all delegate to the resolved message rather than to the
        // holder.
        return getMessage().equals(obj);
    }
    @Override // java.lang.Object
    public int hashCode() {
        return getMessage().hashCode();
    }
    @Override // java.lang.Object
    public String toString() {
        return getMessage().toString();
    }
    public static class LazyIterator<K> implements Iterator<Object> {
        public Iterator<Map.Entry<K, Object>> iterator;
        public LazyIterator(Iterator<Map.Entry<K, Object>> it) {
            this.iterator = it;
        }
        @Override
        public boolean hasNext() {
            return this.iterator.hasNext();
        }
        @Override
        public Object next() {
            Map.Entry<K, Object> next = this.iterator.next();
            // Entries whose value is not a LazyField are returned as they are; only lazy ones are
            // wrapped, so callers see a message instead of the holder.
            if (!(next.getValue() instanceof LazyField)) {
                return next;
            }
            return new LazyEntry<>(next);
        }
        @Override
        public void remove() {
            this.iterator.remove();
        }
    }
    public static class LazyEntry<K> implements Map.Entry<K, Object> {
        /**
         * The constructor takes a raw entry; LazyIterator only passes entries whose value is a
         * LazyField, which matches this field's type.
         */
        public Map.Entry<K, LazyField> entry;
        public LazyEntry(Map.Entry entry) {
            this.entry = entry;
        }
        @Override
        public K getKey() {
            return this.entry.getKey();
        }
        @Override
        public Object getValue() {
            LazyField value = this.entry.getValue();
            // A null holder yields null instead of calling getMessage.
            if (value == null) {
                return null;
            }
            return value.getMessage();
        }
        @Override
        public Object setValue(Object obj) {
            // Only MessageLite values are accepted; the holder's value is replaced, cachedBytes is
            // cleared so it no longer stands for an older value, and the previous message,
            // possibly null, is returned.
            if (obj instanceof MessageLite) {
                LazyValueHolder holder = this.entry.getValue();
                MessageLite previous = holder.value;
                holder.cachedBytes = null;
                holder.value = (MessageLite) obj;
                return previous;
            }
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
    }
}
