/*
 * Google ad listener for the exit dialog's fallback ad. On load failure it hides both the exit ad
 * container and the placeholder layout, so no empty ad space is left.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.dorravia.fullscreenvideostatus.MainActivity;

public class MainActivityAdListener extends AdListener {
    public final MainActivity activity;
    public final FrameLayout layout;

    public MainActivityAdListener(MainActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.exitAdContainer.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
    }
}
