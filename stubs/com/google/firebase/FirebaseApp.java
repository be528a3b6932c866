/*
 * Stand-in for the Firebase app instance; its only component is remote config. Each call to b()
 * gives a new instance, so each start fetches into empty caches.
 */
package c.d.d;

import c.d.d.u.l;

public class c_2 {
    public final Components d = new Components();

    public static c_2 b() {
        return new c_2();
    }

    /** Nothing to check: an instance here is never deleted. */
    public void a() {
    }

    /**
     * The app's components.
     */
    public static class Components {
        private final l remoteConfig = new l();

        public <T> T a(Class<T> type) {
            return type.cast(remoteConfig);
        }
    }
}
