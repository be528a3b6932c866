// Stands in for the protocol-buffer runtime's schema of message-set messages.
package app.message;

/**
 * Only stores its parts, unlike protobuf's schema, which also serializes.
 */
public final class GeneratedSchema<T> implements Schema<T> {
    public final UnknownFieldSchema<?, ?> unknownFieldSchema;
    public final ExtensionSchema<?> extensionSchema;
    public final Object defaultInstance;

    public GeneratedSchema(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, Object defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }
}
