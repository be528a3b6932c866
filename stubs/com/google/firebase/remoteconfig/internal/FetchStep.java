/*
 * Stand-in for the remote config fetch: reads the key/value pairs from a JSON file, the config
 * server's stand-in, into the fetched cache. The file is the system property remoteconfig.file,
 * else stubs/remote_config.json under the working directory (the repository root). A file that
 * cannot be read fails the Task. The caches start empty on each start, so the minimum interval
 * never holds a fetch back.
 */
package c.d.d.u.n;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

public class g_2 implements Continuation<f_2, Task<f_2>> {
    private final k handler;

    public g_2(k handler, long minimumFetchInterval) {
        this.handler = handler;
    }

    @Override
    public Task<f_2> then(Task<f_2> cached) throws Exception {
        String file = System.getProperty("remoteconfig.file", "stubs/remote_config.json");
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return handler.e.e(new f_2(new JSONObject(json), new Date()), true);
    }
}
