// Stand-in for the Audience Network native banner ad (placeholder content).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends PlaceholderAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Ignores view and iconView; shows no icon.
     */
    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
        register(clickableViews);
    }
}
