/*
 * Exit confirmation screen opened by back presses and queued flags in the other activities. No
 * finishes only this screen, returning to the one below, while yes calls finishAffinity to close
 * the task's activities that share its affinity. It also shows the more-apps row from
 * SplashActivity.moreApps and, when online, a Facebook native ad under the secondary unit id, with
 * a static image in its place when offline.
 */
package com.dorravia.fullscreenvideostatus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ThankYouFacebookAdListener;
import app.ads.MoreAppsAdapter;
import app.rating.AdUnitIds;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ThankYouActivity extends Activity {
    public Button noButton, yesButton;
    public NativeAd nativeAd;
    public NativeAdLayout adLayout;
    public FrameLayout adContainer;
    public UnifiedNativeAd unifiedNativeAd;
    public Space spaceView;
    public LinearLayout imageLayout, logoLayout, extraLayout, moreLayout;
    public RecyclerView recyclerView;
    public TextView spaceText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);

        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);
        moreLayout = findViewById(R.id.ll_more);
        recyclerView = findViewById(R.id.recycler_view);
        spaceText = findViewById(R.id.tvSpace);
        imageLayout = findViewById(R.id.image);
        logoLayout = findViewById(R.id.logo);

        // Hidden when SplashActivity has no apps loaded, so no empty row is shown.
        if (!(SplashActivity.moreApps).isEmpty()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(new MoreAppsAdapter(this, SplashActivity.moreApps, 0));
        } else {
            moreLayout.setVisibility(View.GONE);
        }


        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        adContainer = findViewById(R.id.lytTempBig);
        spaceView = findViewById(R.id.space);
        ViewGroup.LayoutParams params = spaceView.getLayoutParams();
        // One fifth of the height measured by the splash, as in MainActivity; it is 0 if the
        // splash never ran.
        params.height = SplashActivity.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(params);


        // Reuses MainActivity's check, so a network that is still connecting counts as online
        // here.
        if (MainActivity.isNetworkAvailable(ThankYouActivity.this)) {

            adContainer.setVisibility(ViewGroup.VISIBLE);
            adLayout = findViewById(R.id.native_ad_container);

            nativeAd = new NativeAd(ThankYouActivity.this, AdUnitIds.carouselIdSecondary);
            nativeAd.loadAd();
            nativeAd.setAdListener(new ThankYouFacebookAdListener(this));


        } else {
            imageLayout.setVisibility(ViewGroup.VISIBLE);
            spaceText.setVisibility(ViewGroup.GONE);
        }


    }

}
