/*
 * Stand-in for ConfigFetchHandler, the remote config fetch handler: its settings, the fetched
 * cache and the executor fetches run on.
 */
package com.google.firebase.remoteconfig.internal;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    /** Default minimum fetch interval in seconds (12 hours). */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    public final ConfigMetadataClient frcMetadata = new ConfigMetadataClient();
    public final ConfigCacheClient fetchedConfigsCache;
    public final Executor executor;

    public ConfigFetchHandler(ConfigCacheClient fetched, Executor executor) {
        fetchedConfigsCache = fetched;
        this.executor = executor;
    }

    /**
     * The stored settings.
     */
    public static class ConfigMetadataClient {
        public final SharedPreferences frcMetadata = ActivityThread.currentApplication()
                .getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE);
    }
}
