// Stand-in for the ad SDK's deferred load result.
package ads.internal.bridge;

import java.util.concurrent.CompletableFuture;

public class Deferred extends CompletableFuture<Object> {
    /** Blocks until the result is set. */
    public Object awaitResult() {
        return join();
    }
}
