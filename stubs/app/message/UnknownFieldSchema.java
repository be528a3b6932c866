// Stands in for the protocol-buffer runtime's handling of unknown fields.
package app.message;

public final class UnknownFieldSchema<T, B> {
}
