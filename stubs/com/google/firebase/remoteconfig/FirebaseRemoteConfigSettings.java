/*
 * Stand-in for FirebaseRemoteConfigSettings and its Builder.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FirebaseRemoteConfigSettings {
    /** Minimum fetch interval in seconds. */
    final long minimumFetchInSeconds;

    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        minimumFetchInSeconds = builder.minimumFetchInSeconds;
    }

    /**
     * Stand-in for the settings builder.
     */
    public static class Builder {
        /**
         * A public field here; Firebase sets it through setMinimumFetchIntervalInSeconds.
         */
        public long minimumFetchInSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
