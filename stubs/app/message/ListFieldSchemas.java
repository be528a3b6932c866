// Stands in for the protocol-buffer runtime's full and lite repeated-field schemas.
package app.message;

public final class ListFieldSchemas {
    public static final ListFieldSchema FULL_LIST_FIELD_SCHEMA = new ListFieldSchema();
    public static final ListFieldSchema LITE_LIST_FIELD_SCHEMA = new ListFieldSchema();
}
