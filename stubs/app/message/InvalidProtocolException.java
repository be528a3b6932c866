// Stands in for the protocol-buffer runtime's exception for bytes that are no valid message.
package app.message;

import java.io.IOException;

public class InvalidProtocolException extends IOException {
}
