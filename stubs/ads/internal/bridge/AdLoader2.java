// Stand-in for the ad SDK's ad loader (a placeholder load, no ad service).
package ads.internal.bridge;

public class AdLoader2 {
    /** Finishes on a pool thread; the result is the request data it was given. */
    public Deferred load(AdRequestData data, CallbackWrapper callbacks) {
        Deferred deferred = new Deferred();
        ThreadPools.executor.execute(() -> deferred.complete(data));
        return deferred;
    }
}
