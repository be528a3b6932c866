/*
 * Stand-in for the remote config fetch: reads the key/value pairs from a JSON file, the config
 * server's stand-in, into the fetched cache. The file is the system property remoteconfig.file,
 * else stubs/remote_config.json under the working directory (the repository root). A file that
 * cannot be read fails the Task. The caches start empty on each start, so the minimum interval
 * never holds a fetch back.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

public class FetchStep implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    private final ConfigFetchHandler handler;

    public FetchStep(ConfigFetchHandler handler, long minimumFetchInterval) {
        // minimumFetchInterval is not kept; Firebase's handler compares it with the last fetch
        // time and serves the cached config instead of fetching.
        this.handler = handler;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cached) throws Exception {
        String file = System.getProperty("remoteconfig.file", "stubs/remote_config.json");
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return handler.fetchedConfigsCache.put(new ConfigContainer(new JSONObject(json), new Date()), true);
    }
}
