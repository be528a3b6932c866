// Stand-in for the ad SDK's shared thread pools.
package ads.internal.bridge;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPools {
    public static final Executor executor = Executors.newCachedThreadPool();
}
