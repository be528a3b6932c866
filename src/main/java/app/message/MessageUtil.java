/*
 * Collects shared message helpers: hash mixing for booleans and longs, a merge of two messages of
 * one generated type, a shared empty byte array and UTF-8 charset, and small interfaces for int
 * checks and mutable-or-frozen lists.
 */
package app.message;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class MessageUtil {
    public static final byte[] EMPTY_BYTES;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static int hashBoolean(boolean z) {
        // Uses the same constants as Boolean.hashCode, so true hashes to 1231 and false to 1237.
        return z ? 1231 : 1237;
    }
    public static int hashLong(long j) {
        // Folds the high 32 bits into the low ones as Long.hashCode does; for example 0x100000001
        // gives 0x100000001 ^ 1, whose low 32 bits are 0.
        return (int) (j ^ (j >>> 32));
    }
    /**
     * Builds the result with a builder obtained from messageA's newBuilderForType, merges messageB
     * into it and returns the built message.
     */
    public static Object mergeFrom2(Object messageA, Object messageB) {
        MessageLite.Builder builder = ((MessageLite) messageA).newBuilderForType();
        MessageLite messageLite = (MessageLite) messageB;
        Objects.requireNonNull(builder);
        // The builder must be a GeneratedMessageLite.Builder; a messageB that is not an instance
        // of its default instance's class throws IllegalArgumentException.
        GeneratedMessageLite.Builder generatedBuilder = (GeneratedMessageLite.Builder) builder;
        if (!generatedBuilder.defaultInstance.getClass().isInstance(messageLite)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        generatedBuilder.mergeFrom((GeneratedMessageLite) messageLite);
        return generatedBuilder.build();
    }
    static {
        Charset.forName("ISO-8859-1");
        byte[] bArr = new byte[0];
        EMPTY_BYTES = bArr;
        ByteBuffer.wrap(bArr);
        CodedInputStream.newInstance(bArr, 0, bArr.length, false);
    }
    public interface MessageType {
    }
    public interface IntChecker {
        boolean check(int value);
    }
    public interface ProtoList<E> extends List<E>, RandomAccess {
        boolean isMutable();

        void makeImmutable();

        ProtoList<E> mutableCopyWithCapacity(int i);
    }
}
