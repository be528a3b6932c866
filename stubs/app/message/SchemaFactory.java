// Stands in for the protocol-buffer runtime's schema factory type.
package app.message;

public interface SchemaFactory {
}
