// Stands in for the protocol-buffer runtime's per-class message schema.
package app.message;

public interface Schema<T> {
}
