// Stand-in for the ad SDK's module type.
package ads.internal.bridge;

public class AdModule {
}
