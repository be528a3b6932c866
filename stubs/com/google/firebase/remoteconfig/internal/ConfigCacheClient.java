/*
 * Stand-in for ConfigCacheClient, a remote config cache (fetched or activated), kept in memory.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public Task<ConfigContainer> cachedContainerTask;

    public synchronized Task<ConfigContainer> get() {
        return cachedContainerTask != null ? cachedContainerTask : Tasks.forResult(null);
    }

    /** The cached config, null when empty. Every Task held here is complete, so none is waited for. */
    public synchronized ConfigContainer getBlocking() {
        return cachedContainerTask != null && cachedContainerTask.isSuccessful() ? cachedContainerTask.getResult() : null;
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer config, boolean unused) {
        cachedContainerTask = Tasks.forResult(config);
        return cachedContainerTask;
    }
}
