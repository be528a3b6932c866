/*
 * On a Google ad load failure in the video player it logs the error code and hides the ad view
 * container and the ads text layout.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.dorravia.fullscreenvideostatus.WhatsappVideoPlayer;

import app.util.AdHelper;

public class VideoPlayerAdListener extends AdListener {
	public final WhatsappVideoPlayer player;

	public VideoPlayerAdListener(final WhatsappVideoPlayer player) {
		this.player = player;
	}

	@Override
	public void onAdFailedToLoad(final int errorCode) {
		AdHelper.logErrorCode("............errorCode :: ", errorCode, "vvvv....");
		player.adViewContainer.setVisibility(View.GONE);
		player.adsTextLayout.setVisibility(View.GONE);
	}
}
