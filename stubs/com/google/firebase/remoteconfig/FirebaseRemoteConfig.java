/*
 * Stand-in for FirebaseRemoteConfig: the fetched and activated caches, the fetch handler and
 * value reads. Its background work runs on the common pool.
 */
package com.google.firebase.remoteconfig;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FirebaseRemoteConfig {
    public final Executor executor = ForkJoinPool.commonPool();
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler(fetchedConfigsCache, executor);

    /** The activated value for key, "" when missing. */
    public String getString(String key) {
        ConfigContainer activated = activatedConfigsCache.getBlocking();
        // Skips the in-app defaults Firebase falls back to before its empty string, so a missing
        // key always gives "" here.
        return activated == null ? "" : activated.configsJson.optString(key, "");
    }
}
