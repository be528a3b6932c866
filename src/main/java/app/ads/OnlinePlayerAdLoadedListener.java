/*
 * Shows an AdMob unified native ad in the OnlinePlayer screen after the fallback from
 * OnlinePlayerAdListener loads. It destroys and replaces the player's stored unifiedNativeAd,
 * inflates the small native layout, fills headline, body, icon and call to action according to
 * which assets exist, and puts the result into adViewContainer in place of its old content.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dorravia.fullscreenvideostatus.OnlinePlayer;
import com.dorravia.fullscreenvideostatus.R;
import app.util.AdHelper;

import java.util.Objects;

public class OnlinePlayerAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final OnlinePlayer player;

    public OnlinePlayerAdLoadedListener(OnlinePlayer player) {
        this.player = player;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // A still-held ad from an earlier load is destroyed before the reference is overwritten; a
        // null reference means nothing to release.
        UnifiedNativeAd unifiedNativeAd2 = this.player.unifiedNativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        OnlinePlayer onlinePlayer = this.player;
        onlinePlayer.unifiedNativeAd = unifiedNativeAd;

        onlinePlayer.adsText.setVisibility(View.GONE);

        // Inflate ad view
        this.player.adViewContainer.setVisibility(View.VISIBLE);
        // A null parent is passed, so the layout gets its params only when it is added to
        // adViewContainer.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.player.getLayoutInflater().inflate(R.layout.ads_native_gl_small, null);
        // View assignment
        Objects.requireNonNull(this.player);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // When no body comes back the body view turns INVISIBLE and keeps its space, whereas a
        // missing icon is set GONE.
        if (AdHelper.bindHeadlineAndGetBody(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdHelper.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdHelper.bindIcon(unifiedNativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdHelper.showCallToActionView(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        // The native ad is attached after every asset view has been assigned and populated.
        adView.setNativeAd(unifiedNativeAd);

        // Put inner ad to container
        this.player.adViewContainer.removeAllViews();
        // Earlier children are removed first, so each load leaves exactly one ad view in the
        // container.
        this.player.adViewContainer.addView(adView);

    }
}
