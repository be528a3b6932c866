/*
 * Holds a message together with a cached byte form, filled on first use under double-checked
 * locking.
 */
package app.message;

public class LazyValueHolder {
    /**
     * Both fields are volatile, so the unlocked null check in ensureValue sees a value another
     * thread wrote under the lock.
     */
    public volatile ByteString cachedBytes;
    public volatile MessageLite value;
    static {
        Registry.init();
    }
    /**
     * Stores the argument only while value is still null, setting cachedBytes to ByteString.EMPTY;
     * once a non-null value is stored, later calls return it and ignore their argument.
     */
    public MessageLite ensureValue(MessageLite messageLite) {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    try {
                        if (false) {
                            throw (InvalidProtocolException) null;
                        }
                        this.value = messageLite;
                        this.cachedBytes = ByteString.EMPTY;
                    } catch (InvalidProtocolException unused) {
                        this.value = messageLite;
                        this.cachedBytes = ByteString.EMPTY;
                    }
                }
            }
        }
        return this.value;
    }
}
