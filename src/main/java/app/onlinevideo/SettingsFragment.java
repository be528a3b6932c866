/*
 * Builds the settings screen. It shows the app's save folder under the public Downloads directory,
 * wires the rate and share rows to store and share intents, and prepares two ad slots. A Facebook
 * native banner is requested only when the device reports a connected, available network;
 * otherwise the whole ad area is hidden. The public fields are the state the ad listeners write
 * to: FacebookBannerAdListener fills bannerContainer and bannerLayout. On its error, the AdMob
 * fallback's listeners replace or hide adViewContainer, set nativeAd and hide adsTextLayout.
 */
package app.onlinevideo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dorravia.fullscreenvideostatus.R;

import app.rating.AdUnitIds;
import app.util.AdHelper;

public class SettingsFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    // Banner Ads (1.BannerView  2.NativeAds)
    public AdView adView;

    //Facebook
    public NativeBannerAd bannerAd;

    //Admob
    public UnifiedNativeAd nativeAd;

    /**
     * Made visible by FacebookBannerAdListener on load; the inflated banner layout is added to it.
     */
    public NativeAdLayout bannerContainer;
    public LinearLayout bannerLayout;
    /**
     * Holds the AdView created in onCreateView until a fallback native ad replaces its children;
     * AdMobListener2 hides it on failure.
     */
    public FrameLayout adViewContainer;
    /**
     * Placeholder text area, hidden once an ad loads or the fallback fails.
     */
    public LinearLayout adsTextLayout;

    public TextView locationText;
    public LinearLayout rateUsLayout, shareLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        rateUsLayout = view.findViewById(R.id.rate_us);
        shareLayout = view.findViewById(R.id.share);
        locationText = view.findViewById(R.id.location);

        StringBuilder builder = new StringBuilder();
        AdHelper.appendExternalStorage(builder, "/");
        // The displayed path ends in a slash and uses the app_name string resource, so it reads
        // like ".../Download/<app name>/".
        String loc = builder.append(Environment.DIRECTORY_DOWNLOADS).append("/")
                .append(getString(com.karumi.dexter.R.string.app_name)).append("/").toString();
        Log.e("SAVED_FILES_LOCATION", "SAVED_FILES_LOCATION:::::::::" + loc);
        locationText.setText(loc);


        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder builder = AdHelper.builderOf("market://details?id=").append(requireContext().getPackageName());
                // The market: link opens the store app. When no activity handles it,
                // ActivityNotFoundException leads to the same listing over an https link instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().getPackageName())));
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the sharing app
                // each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(com.karumi.dexter.R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "\n" + "Try this awesome application for Video Status Download Click the link to Download now :-"
                                + "\n\n" +
                                "\"" + "https://play.google.com/store/apps/details?id=" + requireContext().getPackageName()
                                + "");
                startActivity(Intent.createChooser(sendIntent, "Choose one"));
            }
        });


        bannerContainer = view.findViewById(R.id.native_banner_ad_container);
        adsTextLayout = view.findViewById(R.id.ads_text);
        adViewContainer = view.findViewById(R.id.ad_view_container);

        // AdMob banner ads
        adView = new AdView(requireContext());
        // The AdView gets only its unit id here and is placed in adViewContainer, where a loaded
        // fallback native ad later takes its place.
        adView.setAdUnitId(AdUnitIds.adUnitIdAlternate);
        adViewContainer.addView(adView);

        //Facebook
        bannerAd = new NativeBannerAd(requireContext(), AdUnitIds.carouselIdTertiary);

        // Load the Facebook banner only while a network connection is available
        final RelativeLayout adsSpaceLayout = view.findViewById(R.id.ads_space);
        ConnectivityManager connectivityManager = ((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // comes first to avoid a NullPointerException.
        boolean isConnected = activeNetworkInfo != null &&
                activeNetworkInfo.isConnected() &&
                activeNetworkInfo.isAvailable();

        if (isConnected) {
            // The listener is set before loadAd, so the load and error callbacks reach it.
            bannerAd.setAdListener(new FacebookBannerAdListener(this));
            bannerAd.loadAd();
        } else {
            // When offline, the banner is never loaded and the ads_space area is removed from the
            // layout.
            adsSpaceLayout.setVisibility(View.GONE);
        }

        return view;
    }

}
