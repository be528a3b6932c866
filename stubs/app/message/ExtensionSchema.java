// Stands in for the protocol-buffer runtime's handling of extensions.
package app.message;

public final class ExtensionSchema<T> {
}
