// Stand-in for the ad SDK's internal ad request type.
package ads.internal.bridge;

public class AdRequest {
}
