// Stand-in for the ad SDK's ad renderer interface.
package ads.internal.bridge;

import android.view.View;

public interface AdRenderer {
    Object loadAd(AdRequest request, AdSlotConfig adSlotConfig, View view, RenderState state);
}
