// Stand-in for the ad SDK's load request data.
package ads.internal.bridge;

public class AdRequestData {
    public final AdRequest request;
    public final AdSlotConfig adSlotConfig;
    public final Object extra;

    public AdRequestData(AdRequest request, AdSlotConfig adSlotConfig, Object extra) {
        this.request = request;
        this.adSlotConfig = adSlotConfig;
        this.extra = extra;
    }
}
