// Stands in for the protocol-buffer runtime's full and lite map-field schemas.
package app.message;

public final class MapFieldSchema {
    public static final MapFieldSchema FULL_MAP_FIELD_SCHEMA = new MapFieldSchema();
    public static final MapFieldSchema LITE_MAP_FIELD_SCHEMA = new MapFieldSchema();
}
