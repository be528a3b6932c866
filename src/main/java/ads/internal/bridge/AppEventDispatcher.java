/*
 * Holds one app event's name and data and delivers them to a listener that arrives typed only as
 * Object.
 */
package ads.internal.bridge;

public final class AppEventDispatcher implements EventListener {
  public final String eventName;
  public final String eventData;

  @Override
  public final void dispatchAppEvent(Object listener) {
    // Throws ClassCastException if the listener is not an AppEventListener.
    AppEventListener eventListener = (AppEventListener) listener;
    eventListener.onAppEvent(this.eventName, this.eventData);
  }

  public AppEventDispatcher(String eventName, String eventData) {
    this.eventName = eventName;
    this.eventData = eventData;
  }
}
