/*
 * Stand-in for the remote config settings write: stores the minimum fetch interval in the fetch
 * handler's settings.
 */
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public class ConfigSettingsWriter implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final FirebaseRemoteConfigSettings settings;

    public ConfigSettingsWriter(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.fetchHandler.frcMetadata.frcMetadata.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInSeconds).commit();
        return null;
    }
}
