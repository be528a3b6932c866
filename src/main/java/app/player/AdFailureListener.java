/*
 * Handles a failed Google Mobile Ads native request by logging the error code and hiding both the
 * fragment's ad container and its ads label.
 */
package app.player;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class AdFailureListener extends AdListener {
    public final OnlineVideoFragment fragment;

    public AdFailureListener(OnlineVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int errorCode) {
        Log.e("vvvv....", "............errorCode :: " + errorCode);
        this.fragment.adViewContainer.setVisibility(View.GONE);
        this.fragment.adsText.setVisibility(View.GONE);
    }
}
