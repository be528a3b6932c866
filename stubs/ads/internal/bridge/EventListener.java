// Stand-in for the ad SDK's event dispatch interface.
package ads.internal.bridge;

public interface EventListener {
    void dispatchAppEvent(Object listener);
}
