/*
 * Listens for the Facebook native ad in MainActivity's exit dialog. When the loaded ad is the one
 * held in exitNativeAd, it inflates a native layout into exitAdLayout, fills it from the ad's
 * metadata, and registers views for clicks. On error it requests a Google unified native ad into
 * the dialog's placeholder. MainActivityUnifiedAdListener renders that ad and
 * MainActivityAdListener hides it if it also fails. The remaining callbacks only log.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.dorravia.fullscreenvideostatus.MainActivity;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;

import app.rating.AdUnitIds;
import app.util.AdHelper;

import java.util.ArrayList;

public class MainActivityFbAdListener implements NativeAdListener {

    public final MainActivity activity;

    public MainActivityFbAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // These visibility swaps run before the identity check, so even a callback for a stale ad
        // changes which container is shown.
        activity.exitAdContainer.setVisibility(View.GONE);
        activity.exitAdLayout.setVisibility(View.VISIBLE);
        Log.e("Ads_Log:::::", "MainActivity facebook onAdLoaded");
        // A callback for any ad other than the current exitNativeAd is ignored, and so is one
        // arriving while the field is null.
        if (activity.exitNativeAd == null || activity.exitNativeAd != ad) {
            return;
        }
        // Clears any earlier view registration before the ad is bound to freshly inflated views.
        activity.exitNativeAd.unregisterView();
        // Add the AdOptionsView
        activity.bottomLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ads_native_fb, activity.exitAdLayout, false);
        activity.exitAdLayout.addView(activity.bottomLayout);

        // The AdChoices container is looked up in the exit dialog, not in bottomLayout. It is
        // emptied first so that repeated loads leave a single options view.
        LinearLayout adChoicesContainer = activity.exitDialog.findViewById(R.id.ad_choices_container11);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.exitNativeAd, activity.exitAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = activity.bottomLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.bottomLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.bottomLayout.findViewById(R.id.native_ad_media);

        ViewGroup.LayoutParams layoutParams =  nativeAdMedia.getLayoutParams();
        // Media height is one fifth of the screen height stored on SplashActivity, e.g. 1920 px
        // gives 384 px, and it spans the full width.
        layoutParams.height = (SplashActivity.screenHeight / 5);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdMedia.setLayoutParams(layoutParams);

        TextView nativeAdSocialContext = activity.bottomLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.bottomLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.bottomLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.bottomLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.exitNativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.exitNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.exitNativeAd.getAdSocialContext());
        // Without a call to action the button becomes INVISIBLE, which keeps its space in the
        // layout.
        nativeAdCallToAction.setVisibility(activity.exitNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.exitNativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.exitNativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as clickable; the media and
        // icon views are passed separately.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        activity.exitNativeAd.registerViewForInteraction(activity.bottomLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("Ads_Log:::::", "MainActivity facebook onMediaDownloaded");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Ads_Log:::::", "MainActivity facebook onError");
        // exitAdLayout is hidden before the fallback request starts.
        activity.exitAdLayout.setVisibility(View.GONE);
        // Fall back to a Google native ad
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdUnitIds.adUnitIdPrimary);
        // The placeholder goes to both listeners, so a loaded ad renders into it and a failed load
        // hides it.
        FrameLayout adPlaceholder = (FrameLayout) activity.exitDialog.findViewById(R.id.fl_adplaceholder);
        builder.forUnifiedNativeAd(new MainActivityUnifiedAdListener(activity, adPlaceholder));
        AdHelper.loadAd(builder.withAdListener(new MainActivityAdListener(activity, adPlaceholder)).build());
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("Ads_Log:::::", "MainActivity facebook onAdClicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("Ads_Log:::::", "MainActivity facebook onLoggingImpression");
    }
}
