// Stands in for the protocol-buffer runtime's base of lite messages and their builder.
package app.message;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

/**
 * A message subclass declares its fields as plain instance fields and has a no-arg constructor,
 * which builds the default instance.
 */
public abstract class GeneratedMessageLite implements MessageLite {
    @Override
    public MessageLite.Builder newBuilderForType() {
        try {
            return new Builder(getClass().getDeclaredConstructor().newInstance(), getClass().getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder implements MessageLite.Builder {
        public final GeneratedMessageLite defaultInstance;
        final GeneratedMessageLite instance;

        Builder(GeneratedMessageLite defaultInstance, GeneratedMessageLite instance) {
            this.defaultInstance = defaultInstance;
            this.instance = instance;
        }

        /**
         * Copies each field of message whose value differs from the default instance's, so set
         * fields overwrite; lists and nested messages are replaced whole.
         */
        public Builder mergeFrom(GeneratedMessageLite message) {
            try {
                for (Class<?> c = instance.getClass(); c != GeneratedMessageLite.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers())) {
                            continue;
                        }
                        field.setAccessible(true);
                        Object value = field.get(message);
                        // Unlike protobuf, whose mergeFrom appends repeated fields and merges
                        // nested messages.
                        if (!Objects.equals(value, field.get(defaultInstance))) {
                            field.set(instance, value);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        public GeneratedMessageLite build() {
            // No required-field check, unlike protobuf's build, which throws for an uninitialized
            // message.
            return instance;
        }
    }
}
