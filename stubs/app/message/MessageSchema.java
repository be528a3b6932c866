// Stands in for the protocol-buffer runtime's schema of ordinary messages, built from their message info.
package app.message;

public final class MessageSchema<T> implements Schema<T> {
    public final MessageInfo messageInfo;
    public final ListFieldSchema listFieldSchema;
    public final MapFieldSchema mapFieldSchema;
    public final UnknownFieldSchema<?, ?> unknownFieldSchema;
    public final ExtensionSchema<?> extensionSchema;
    public final NewInstanceSchemas newInstanceSchema;

    private MessageSchema(MessageInfo messageInfo, ListFieldSchema listFieldSchema, MapFieldSchema mapFieldSchema, UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, NewInstanceSchemas newInstanceSchema) {
        this.messageInfo = messageInfo;
        this.listFieldSchema = listFieldSchema;
        this.mapFieldSchema = mapFieldSchema;
        this.unknownFieldSchema = unknownFieldSchema;
        this.extensionSchema = extensionSchema;
        this.newInstanceSchema = newInstanceSchema;
    }

    /** extensionSchema is null for messages that are not proto2. */
    public static <T> Schema<T> create(MessageInfo messageInfo, ListFieldSchema listFieldSchema, MapFieldSchema mapFieldSchema, UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, NewInstanceSchemas newInstanceSchema) {
        // Only stores its arguments; unlike the runtime's schema, it builds no field table and
        // cannot parse or write messages.
        return new MessageSchema<>(messageInfo, listFieldSchema, mapFieldSchema, unknownFieldSchema, extensionSchema, newInstanceSchema);
    }
}
