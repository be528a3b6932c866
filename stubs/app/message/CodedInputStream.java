// Stands in for the protocol-buffer runtime's reader of encoded bytes.
package app.message;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class CodedInputStream {
    public static InputStream newInstance(byte[] buffer, int offset, int length, boolean immutable) {
        // Returns a plain byte stream and ignores immutable, unlike protobuf, whose
        // CodedInputStream decodes the wire format.
        return new ByteArrayInputStream(buffer, offset, length);
    }
}
