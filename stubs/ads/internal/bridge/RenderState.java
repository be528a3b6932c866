// Stand-in for the ad SDK's render state (also used as a lock).
package ads.internal.bridge;

public class RenderState {
    public RenderResult result;
}
