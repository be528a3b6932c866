// Stand-in for the ad SDK's load callbacks.
package ads.internal.bridge;

public class Callbacks {
    public static final Callbacks DEFAULT = new Callbacks();
}
