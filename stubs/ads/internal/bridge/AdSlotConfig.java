// Stand-in for the ad SDK's ad slot configuration type.
package ads.internal.bridge;

public class AdSlotConfig {
}
