// Shared part of the Audience Network ad stand-ins (NativeAd, NativeBannerAd): a placeholder ad, no ad service behind it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

abstract class PlaceholderAd implements Ad {
    static final Handler handler = new Handler(Looper.getMainLooper());
    final String placementId;
    NativeAdListener listener;
    List<View> clickableViews;

    PlaceholderAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports later on the main looper (callers set the listener after this call): loaded for a
     * usable placement id, an error for an empty one.
     */
    public void loadAd() {
        // No ad request is made, and onLoggingImpression and onMediaDownloaded are never called,
        // unlike the SDK.
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, new AdError());
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public void unregisterView() {
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(null);
            }
            clickableViews = null;
        }
    }

    /** A tap on any of the views reports onAdClicked. */
    void register(List<View> views) {
        unregisterView();
        clickableViews = views;
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
    }

    /**
     * These four texts and hasCallToAction are fixed, not taken from a loaded ad.
     */
    public String getAdvertiserName() {
        return "Sample Advertiser";
    }

    public String getAdSocialContext() {
        return "Sample app";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }
}
