// Stands in for the protocol-buffer runtime's schema factory that reads message info from message classes.
package app.message;

public final class ReflectiveSchemaFactory implements SchemaFactory {
    public final MessageInfoFactory messageInfoFactory = new MessageInfoFactory();

    public static final class MessageInfoFactory {
        /**
         * cls must be a message with a no-arg constructor; the message it builds is the default
         * instance and its info.
         */
        public MessageInfo messageInfoFor(Class<?> cls) {
            try {
                return (MessageInfo) cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
