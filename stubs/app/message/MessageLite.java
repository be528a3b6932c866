// Stands in for the protocol-buffer runtime's message interface; a message also carries its own MessageInfo.
package app.message;

public interface MessageLite extends MessageInfo {
    Builder newBuilderForType();

    interface Builder {
    }
}
