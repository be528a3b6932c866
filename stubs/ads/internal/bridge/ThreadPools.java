// Stand-in for the ad SDK's shared thread pools.
package ads.internal.bridge;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPools {
    // Daemon threads, so an idle pool does not keep the process alive.
    public static final Executor executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    });
}
