/*
 * Stand-in for FirebaseApp; its only component is RemoteConfigComponent. Each call to
 * getInstance() gives a new instance, so each start fetches into empty caches.
 */
package com.google.firebase;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {
    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    public static FirebaseApp getInstance() {
        // Never throws for an uninitialized app, unlike Firebase, which throws
        // IllegalStateException.
        return new FirebaseApp();
    }

    /** Nothing to check: an instance here is never deleted. */
    public void checkNotDeleted() {
    }

    /**
     * The app's components.
     */
    public static class ComponentRuntime {
        private final RemoteConfigComponent remoteConfigComponent = new RemoteConfigComponent();

        public <T> T get(Class<T> type) {
            return type.cast(remoteConfigComponent);
        }
    }
}
