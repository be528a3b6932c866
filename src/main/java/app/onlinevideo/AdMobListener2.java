/*
 * Handles a failed AdMob load for the settings screen's fallback ad. The error code is logged, and
 * both adViewContainer and adsTextLayout are set to GONE, which removes the ad slot from the
 * layout.
 */
package app.onlinevideo;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import app.util.AdHelper;

public class AdMobListener2 extends AdListener {
    public final SettingsFragment settingsFragment;

    public AdMobListener2(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdHelper.logErrorCode("............errorCode :: ", errorCode, "vvvv....");
        settingsFragment.adViewContainer.setVisibility(View.GONE);
        settingsFragment.adsTextLayout.setVisibility(View.GONE);

    }
}
