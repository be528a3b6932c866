// Stands in for the protocol-buffer runtime's message info: what a message class says about itself.
package app.message;

/**
 * A message is its own info: ReflectiveSchemaFactory hands back a message built by the class's
 * no-arg constructor, which is the default instance. A message class overrides isMessageSet or
 * syntax to declare its kind.
 */
public interface MessageInfo {
    default boolean isMessageSet() {
        return false;
    }

    default ProtoSyntax syntax() {
        return ProtoSyntax.PROTO2;
    }

    default Object getDefaultInstance() {
        return this;
    }
}
