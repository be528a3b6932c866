/*
 * Reacts to a failed banner ad load by logging the error code and collapsing the fragment's ad
 * container and ad label, so neither keeps any layout space.
 */
package app.onlinevideo;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import app.util.AdHelper;

public class BannerAdListener extends AdListener {
    public final WhatsAppFragment fragment;

    public BannerAdListener(WhatsAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdHelper.logErrorCode("............errorCode :: ", errorCode, "vvvv....");
        this.fragment.adViewContainer.setVisibility(View.GONE);
        this.fragment.adsTextLayout.setVisibility(View.GONE);
    }
}
