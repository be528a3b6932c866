// Stands in for the protocol-buffer runtime's immutable byte sequence; only the empty one is used.
package app.message;

public final class ByteString {
    /**
     * Has no bytes or methods here, unlike protobuf's ByteString.EMPTY.
     */
    public static final ByteString EMPTY = new ByteString();
}
