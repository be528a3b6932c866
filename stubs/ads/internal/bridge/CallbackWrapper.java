// Stand-in for the ad SDK's callback wrapper.
package ads.internal.bridge;

public class CallbackWrapper {
    public final Callbacks callbacks;

    public CallbackWrapper(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
