// Stand-in for the ad SDK's result future: a future already completed with its value.
package ads.internal.bridge;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class ResultFuture<T> extends CompletableFuture<T> {
    public ResultFuture(T value, Executor executor) {
        complete(value);
    }
}
