/*
 * Hides the photo screen's ad container and ad label when its AdMob banner fails to load, after
 * logging the error code.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.dorravia.fullscreenvideostatus.DownloadPhotoView;

import app.util.AdHelper;

public class BannerAdListener extends AdListener {
    public final DownloadPhotoView view;

    public BannerAdListener(DownloadPhotoView downloadPhotoView) {
        this.view = downloadPhotoView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdHelper.logErrorCode("............errorCode :: ", errorCode, "vvvv....");
        this.view.adViewContainer.setVisibility(View.GONE);
        this.view.adsText.setVisibility(View.GONE);
    }
}
