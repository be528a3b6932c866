// Stand-in for the ad SDK's message wrapper: holds one message.
package ads.internal.bridge;

public class MessageWrapper extends MessageHolder {
    public MessageWrapper(AdMessage message) {
        super(message);
    }
}
