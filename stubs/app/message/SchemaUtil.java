// Stands in for the protocol-buffer runtime's schema helpers: the other message base and the unknown-field schemas.
package app.message;

public final class SchemaUtil {
    // Messages that do not extend GeneratedMessageLite still implement MessageLite, so it is the
    // other base a message class may have.
    public static final Class<?> GENERATED_MESSAGE_CLASS = MessageLite.class;
    public static final UnknownFieldSchema<?, ?> GENERATED_UNKNOWN_FIELD_SCHEMA = new UnknownFieldSchema<>();
    public static final UnknownFieldSchema<?, ?> LITE_UNKNOWN_FIELD_SCHEMA = new UnknownFieldSchema<>();
    public static final UnknownFieldSchema<?, ?> PROTO3_UNKNOWN_FIELD_SCHEMA = new UnknownFieldSchema<>();
}
