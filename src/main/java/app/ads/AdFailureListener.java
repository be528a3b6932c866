/*
 * Hides the banner container and its label when an ad fails to load, so no empty ad space is left
 * on the player screen; the error code is only logged.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.dorravia.fullscreenvideostatus.OnlinePlayer;

public class AdFailureListener extends AdListener {
    public final OnlinePlayer player;

    public AdFailureListener(OnlinePlayer player) {
        this.player = player;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("vvvv....", "............errorCode :: "+errorCode);
        player.adViewContainer.setVisibility(View.GONE);
        player.adsText.setVisibility(View.GONE);
    }
}
