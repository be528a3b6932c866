// Stand-in for the Google Mobile Ads native ad, with placeholder content.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {
    /** A placeholder ad holds nothing to release. */
    public void destroy() {
    }

    /**
     * Never null here, unlike the SDK, where an ad without an icon gives null.
     */
    public Icon getIcon() {
        return new Icon();
    }

    public String getHeadline() {
        return "Sample app";
    }

    public String getBody() {
        return "Sponsored";
    }

    public String getCallToAction() {
        return "Install";
    }

    public static class Icon {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.LTGRAY);
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
