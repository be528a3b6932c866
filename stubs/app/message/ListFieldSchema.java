// Stands in for the protocol-buffer runtime's handling of repeated fields.
package app.message;

public final class ListFieldSchema {
}
