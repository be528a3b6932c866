// Stand-in for the ad SDK's pending render result.
package ads.internal.bridge;

public class RenderResult {
    public final Deferred deferred;

    public RenderResult(Deferred deferred) {
        this.deferred = deferred;
    }
}
