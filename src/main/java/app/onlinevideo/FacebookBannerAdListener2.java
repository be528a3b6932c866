/*
 * Receives the callbacks for the WhatsAppFragment's Facebook native banner, following the same
 * steps as FacebookBannerAdListener but using this fragment's fields. A load error starts an AdMob
 * native request for the tertiary unit, with NativeAdLoader and BannerAdListener as its listeners.
 * A successful load shows facebookAdContainer and hides adsTextLayout. Only when the ad is the
 * fragment's facebookBannerAd does it inflate the banner layout into adsContainer, fill its texts,
 * add the ad options view and register the clickable views. The other callbacks just log.
 */
package app.onlinevideo;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.R;

import java.util.ArrayList;

import app.rating.AdUnitIds;
import app.util.AdHelper;

public class FacebookBannerAdListener2 implements NativeAdListener {
    public final WhatsAppFragment pagerFragment;

    public FacebookBannerAdListener2(WhatsAppFragment pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onError");
        // Fall back to an AdMob native ad
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.instance, AdUnitIds.adUnitIdTertiary);
        // Listeners are set on the builder before build(); both receive the same WhatsAppFragment
        // this listener holds.
        builder.forUnifiedNativeAd(new NativeAdLoader(pagerFragment));
        AdHelper.loadAd(builder.withAdListener(new BannerAdListener(pagerFragment)).build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Visibility changes before the identity check, so the container shows even when the check
        // below returns early.
        pagerFragment.facebookAdContainer.setVisibility(View.VISIBLE);
        pagerFragment.adsTextLayout.setVisibility(View.GONE);
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdLoaded");

        // Rendering happens only for the exact ad object stored in facebookBannerAd; a different
        // ad or a null field just logs and returns.
        if (pagerFragment.facebookBannerAd == null || pagerFragment.facebookBannerAd != ad) {
            Log.e("Tag", "Load");
            return;
        }

        // Drops any earlier view registration before the banner is registered again below.
        pagerFragment.facebookBannerAd.unregisterView();
        {
            // The layout is inflated through requireActivity, while AdOptionsView below uses
            // requireContext. Both throw IllegalStateException if the fragment is no longer
            // attached when the ad arrives.
            pagerFragment.adsContainer = (LinearLayout) LayoutInflater.from(pagerFragment.requireActivity())
                    .inflate(R.layout.native_banner_ad_layout, pagerFragment.facebookAdContainer, false);
            pagerFragment.facebookAdContainer.addView(pagerFragment.adsContainer);
            RelativeLayout adChoicesContainer = pagerFragment.adsContainer.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(pagerFragment.requireContext(), pagerFragment.facebookBannerAd, pagerFragment.facebookAdContainer);
            // Emptied first, so the options view added at index 0 ends up as the only child.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = pagerFragment.adsContainer.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = pagerFragment.adsContainer.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = pagerFragment.adsContainer.findViewById(R.id.native_ad_sponsored_label);
            MediaView nativeAdIconView = pagerFragment.adsContainer.findViewById(R.id.native_icon_view);
            // The button is made VISIBLE or INVISIBLE from isCallToActionVisible, and INVISIBLE
            // keeps its layout space. That visibility is passed into bindBannerTexts, whose result
            // joins the clickable list.
            Button nativeAdCallToAction = pagerFragment.adsContainer.findViewById(R.id.native_ad_call_to_action);
            // Create a list of clickable views
            ArrayList clickableViews = AdHelper.collectClickableViews(sponsoredLabel,
                    AdHelper.bindBannerTexts(nativeAdCallToAction,
                            AdHelper.isCallToActionVisible(pagerFragment.facebookBannerAd, nativeAdCallToAction) ? View.VISIBLE : View.INVISIBLE,
                            pagerFragment.facebookBannerAd, nativeAdTitle, nativeAdSocialContext),
                    nativeAdTitle, nativeAdCallToAction);
            // Register the clickable views for interaction.
            pagerFragment.facebookBannerAd.registerViewForInteraction(
                    pagerFragment.adsContainer,
                    nativeAdIconView,
                    clickableViews);

            Log.e("Tag", "Inflated");
        }
    }

    /**
     * Clicks, impressions and media downloads are only logged.
     */
    @Override
    public void onAdClicked(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdClicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onLoggingImpression");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onMediaDownloaded");
    }
}
