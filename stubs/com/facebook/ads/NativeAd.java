// Stand-in for the Audience Network native ad (placeholder content).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends PlaceholderAd {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Fixed text, not the loaded ad's body.
     */
    public String getAdBodyText() {
        return "Placeholder ad text";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        register(clickableViews);
    }
}
