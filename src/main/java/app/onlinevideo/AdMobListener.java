/*
 * When the fallback AdMob ad fails to load, logs the error code and hides the owning
 * DownloadFragment's ad container and ad label.
 */
package app.onlinevideo;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import app.util.AdHelper;

public class AdMobListener extends AdListener {

    public final DownloadFragment owner;

    public AdMobListener(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdHelper.logErrorCode("............errorCode :: ", errorCode, "vvvv....");
        owner.adViewContainer.setVisibility(View.GONE);
        owner.adsText.setVisibility(View.GONE);
    }
}
