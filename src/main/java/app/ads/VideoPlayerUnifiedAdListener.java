/*
 * Renders a Google unified native ad in WhatsappVideoPlayer's ad view container, keeping one live
 * ad in player.unifiedNativeAd. It hides the ads text layout and inflates the small native ad
 * layout. It fills headline, body, icon and call to action through AdHelper, then replaces the
 * container's children.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.WhatsappVideoPlayer;

import app.util.AdHelper;

public class VideoPlayerUnifiedAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final WhatsappVideoPlayer player;

    public VideoPlayerUnifiedAdListener(WhatsappVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroy the previous ad before keeping the new one.
        if (player.unifiedNativeAd != null) {
            player.unifiedNativeAd.destroy();
        }
        player.unifiedNativeAd = unifiedNativeAd;
        // These visibility changes happen on every load, unlike the exit dialog listener, which
        // acts only when its placeholder was GONE.
        player.adsTextLayout.setVisibility(View.GONE);
        player.adViewContainer.setVisibility(View.VISIBLE);
        // With a null parent, the view is attached only by the addView call at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) player.getLayoutInflater().inflate(R.layout.ads_native_gl_small, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // When bindHeadlineAndGetBody returns null, the body is hidden with INVISIBLE, which keeps its
        // space.
        if (AdHelper.bindHeadlineAndGetBody(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdHelper.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        // A missing icon collapses with GONE, while a missing body or call to action keeps its
        // space with INVISIBLE.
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
        // The ad is bound to the view once every asset view has been set.
        adView.setNativeAd(unifiedNativeAd);
        // Removing old children keeps a single ad view in the container after repeated loads.
        player.adViewContainer.removeAllViews();
        player.adViewContainer.addView(adView);
    }
}
