/*
 * On a Google ad load failure it logs the error code and hides the photo view's ad container and
 * ads text layout.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.dorravia.fullscreenvideostatus.WhatsappPhotoView;

import app.util.AdHelper;

public class PhotoViewAdListener extends AdListener {
	public final WhatsappPhotoView view;

	public PhotoViewAdListener(final WhatsappPhotoView view) {
		this.view = view;
	}

	@Override
	public void onAdFailedToLoad(final int errorCode) {
		AdHelper.logErrorCode("............errorCode :: ", errorCode, "vvvv....");
		view.adViewContainer.setVisibility(View.GONE);
		view.adsTextLayout.setVisibility(View.GONE);
	}
}
