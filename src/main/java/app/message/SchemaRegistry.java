/*
 * Looks up one Schema per message class and caches it, building it on first request from the
 * class's MessageInfo. The kind of schema depends on whether the message is a message set, on its
 * syntax, and on whether the class extends GeneratedMessageLite. That last test picks between the
 * full and lite list, map, unknown-field, extension and instance factories. The cache is filled
 * with putIfAbsent, so concurrent first requests may each build a schema, but every caller gets
 * the one stored first.
 */
package app.message;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
    /**
     * Class-keyed cache, safe for concurrent reads and inserts.
     */
    public final ConcurrentMap<Class<?>, Schema<?>> schemaCache = new ConcurrentHashMap();
    /**
     * Set to a ReflectiveSchemaFactory by the constructor, which schemaFor relies on when it casts
     * this field.
     */
    public final SchemaFactory schemaFactory;
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public <T> Schema<T> schemaFor(Class<T> cls) {
        Charset charset = MessageUtil.UTF_8;
        // A null class throws NullPointerException with the message "messageType".
        Objects.requireNonNull(cls, "messageType");
        Schema schema = this.schemaCache.get(cls);
        if (schema == null) {
            ReflectiveSchemaFactory reflectiveSchemaFactory = (ReflectiveSchemaFactory) this.schemaFactory;
            Objects.requireNonNull(reflectiveSchemaFactory);
            Class<?> generatedMessageClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
            // A class is rejected only when GENERATED_MESSAGE_CLASS is non-null and the class
            // extends neither it nor GeneratedMessageLite; if GENERATED_MESSAGE_CLASS is null, no
            // class is rejected here.
            if (!GeneratedMessageLite.class.isAssignableFrom(cls) && generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(cls)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
            MessageInfo messageInfo = reflectiveSchemaFactory.messageInfoFactory.messageInfoFor(cls);
            // Message sets get a GeneratedSchema built from the default instance instead of a
            // MessageSchema.
            if (messageInfo.isMessageSet()) {
                if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                    schema = new GeneratedSchema(SchemaUtil.GENERATED_UNKNOWN_FIELD_SCHEMA, ExtensionSchemas.FULL_EXTENSION_SCHEMA, messageInfo.getDefaultInstance());
                } else if (ExtensionSchemas.LITE_EXTENSION_SCHEMA != null) {
                    schema = new GeneratedSchema(SchemaUtil.LITE_UNKNOWN_FIELD_SCHEMA, ExtensionSchemas.LITE_EXTENSION_SCHEMA, messageInfo.getDefaultInstance());
                } else {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
            } else {
                // Only PROTO2 messages receive an extension schema; the other branch passes null
                // for it.
                if (messageInfo.syntax() == ProtoSyntax.PROTO2) {
                    if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                        ListFieldSchema listFieldSchema = ListFieldSchemas.FULL_LIST_FIELD_SCHEMA;
                        MapFieldSchema mapFieldSchema = MapFieldSchema.FULL_MAP_FIELD_SCHEMA;
                        UnknownFieldSchema<?, ?> unknownFieldSchema = SchemaUtil.GENERATED_UNKNOWN_FIELD_SCHEMA;
                        ExtensionSchema<?> extensionSchema = ExtensionSchemas.FULL_EXTENSION_SCHEMA;
                        schema = MessageSchema.create(messageInfo, listFieldSchema, mapFieldSchema, unknownFieldSchema, ExtensionSchemas.FULL_EXTENSION_SCHEMA, NewInstanceSchemas.FULL_INFO_FACTORY);
                    } else {
                        ListFieldSchema listFieldSchema2 = ListFieldSchemas.LITE_LIST_FIELD_SCHEMA;
                        MapFieldSchema mapFieldSchema2 = MapFieldSchema.LITE_MAP_FIELD_SCHEMA;
                        UnknownFieldSchema<?, ?> unknownFieldSchema2 = SchemaUtil.LITE_UNKNOWN_FIELD_SCHEMA;
                        ExtensionSchema<?> extensionSchema2 = ExtensionSchemas.LITE_EXTENSION_SCHEMA;
                        // The lite PROTO2 path also requires LITE_EXTENSION_SCHEMA and fails the
                        // same way when it is absent.
                        if (extensionSchema2 != null) {
                            schema = MessageSchema.create(messageInfo, listFieldSchema2, mapFieldSchema2, unknownFieldSchema2, extensionSchema2, NewInstanceSchemas.LITE_INFO_FACTORY);
                        } else {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                    }
                } else {
                    if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                        schema = MessageSchema.create(messageInfo, ListFieldSchemas.FULL_LIST_FIELD_SCHEMA, MapFieldSchema.FULL_MAP_FIELD_SCHEMA, SchemaUtil.GENERATED_UNKNOWN_FIELD_SCHEMA, null, NewInstanceSchemas.FULL_INFO_FACTORY);
                    } else {
                        // For non-PROTO2 lite classes the unknown-field schema is
                        // PROTO3_UNKNOWN_FIELD_SCHEMA rather than LITE_UNKNOWN_FIELD_SCHEMA.
                        schema = MessageSchema.create(messageInfo, ListFieldSchemas.LITE_LIST_FIELD_SCHEMA, MapFieldSchema.LITE_MAP_FIELD_SCHEMA, SchemaUtil.PROTO3_UNKNOWN_FIELD_SCHEMA, null, NewInstanceSchemas.LITE_INFO_FACTORY);
                    }
                }
            }
            // If another thread stored a schema for this class first, that one is returned and the
            // one just built is dropped, so each class maps to a single schema.
            Schema existing = this.schemaCache.putIfAbsent(cls, schema);
            if (existing != null) {
                return existing;
            }
        }
        return schema;
    }
    public <T> Schema<T> schemaFor(T message) {
        // The lookup uses the message's runtime class, so a null message throws
        // NullPointerException before reaching the cache.
        return (Schema<T>) (Schema<?>) schemaFor(message.getClass());
    }
    public SchemaRegistry() {
        ReflectiveSchemaFactory reflectiveSchemaFactory = new ReflectiveSchemaFactory();
        this.schemaFactory = reflectiveSchemaFactory;
    }
}
