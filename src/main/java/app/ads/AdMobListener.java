/*
 * Hides the video player screen's ad container and its ad label when an AdMob native request
 * fails, so no empty ad slot stays on screen. A successful load is handled by the loader's native
 * ad listener instead.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.dorravia.fullscreenvideostatus.DownloadVideoPlayer;

import app.util.AdHelper;

/**
 * AdMob ad listener
 */
public class AdMobListener extends AdListener {
    public final DownloadVideoPlayer player;

    public AdMobListener(DownloadVideoPlayer downloadVideoPlayer) {
        this.player = downloadVideoPlayer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdHelper.logErrorCode("............errorCode :: ", errorCode, "vvvv....");
        this.player.adViewContainer.setVisibility(View.GONE);
        this.player.adsText.setVisibility(View.GONE);
    }
}
