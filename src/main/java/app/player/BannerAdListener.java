/*
 * Listens to the com.facebook.ads native banner that OnlineVideoFragment.onCreateView requests,
 * and builds that banner's views inside the fragment's nativeAdLayout. When the banner fails,
 * onError starts a Google native ad request in its place. NativeAdLoadedListener shows that ad if
 * it loads, and AdFailureListener hides the ad area if it fails. The click, impression and media
 * callbacks only log.
 */
package app.player;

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
import com.google.android.gms.ads.AdRequest;
import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.R;

import app.rating.AdUnitIds;

import java.util.ArrayList;

public class BannerAdListener implements NativeAdListener{
    public final OnlineVideoFragment fragment;

    public BannerAdListener(OnlineVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.facebook.ads.AdListener
    public void onError(Ad ad, AdError adError) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onError");
        // fall back to an AdMob native ad
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.instance, AdUnitIds.adUnitIdTertiary);
        // A successful fallback load goes to NativeAdLoadedListener, which replaces the contents
        // of adViewContainer. A failed one goes to AdFailureListener, which hides that container
        // and the label.
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this.fragment));
        builder.withAdListener(new AdFailureListener(this.fragment)).build().loadAd(new AdRequest.Builder().build());
    }

    @Override // com.facebook.ads.AdListener
    public void onAdLoaded(Ad ad) {
        // The container is shown and the label hidden for any loaded ad, before the identity check
        // below.
        this.fragment.nativeAdLayout.setVisibility(View.VISIBLE);
        this.fragment.adsText.setVisibility(View.GONE);
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdLoaded");
        // Views are built only for the banner the fragment currently holds. A callback for any
        // other ad object only logs.
        if (this.fragment.bannerAd != null && this.fragment.bannerAd == ad) {
            // Unregisters views from an earlier registration before new ones are registered for
            // the same ad.
            this.fragment.bannerAd.unregisterView();
            // nativeAdLayout is passed as the parent so the layout gets the right layout
            // parameters, but false keeps it detached. The addView on the next line attaches it.
            this.fragment.nativeBannerLayout = (LinearLayout) LayoutInflater.from(this.fragment.requireContext()).inflate(R.layout.native_banner_ad_layout, this.fragment.nativeAdLayout, false);
            this.fragment.nativeAdLayout.addView(this.fragment.nativeBannerLayout);
            RelativeLayout adChoicesContainer = (RelativeLayout) this.fragment.nativeBannerLayout.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this.fragment.requireContext(), this.fragment.bannerAd, this.fragment.nativeAdLayout);
            // Clearing first means the ad choices view is the only child of its container, even if
            // this callback runs again.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            TextView nativeAdTitle = (TextView) this.fragment.nativeBannerLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView) this.fragment.nativeBannerLayout.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView) this.fragment.nativeBannerLayout.findViewById(R.id.native_ad_sponsored_label);
            MediaView nativeAdIcon = (MediaView) this.fragment.nativeBannerLayout.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = (Button) this.fragment.nativeBannerLayout.findViewById(R.id.native_ad_call_to_action);
            // Without a call to action the button is INVISIBLE rather than GONE, so it still takes
            // its space in the row.
            nativeAdCallToAction.setVisibility(this.fragment.bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(this.fragment.bannerAd.getAdCallToAction());
            nativeAdTitle.setText(this.fragment.bannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(this.fragment.bannerAd.getAdSocialContext());
            sponsoredLabel.setText(this.fragment.bannerAd.getSponsoredTranslation());
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // The icon view is passed as the ad's media view, and only the title and the button
            // are registered as clickable.
            this.fragment.bannerAd.registerViewForInteraction(this.fragment.nativeBannerLayout, nativeAdIcon, clickableViews);
            Log.e("Tag", "Inflated");
            return;
        }
        Log.e("Tag", "Load");
    }

    @Override // com.facebook.ads.AdListener
    public void onAdClicked(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdClicked");
    }

    @Override // com.facebook.ads.AdListener
    public void onLoggingImpression(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onLoggingImpression");
    }

    @Override // com.facebook.ads.NativeAdListener
    public void onMediaDownloaded(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onMediaDownloaded");
    }
}
