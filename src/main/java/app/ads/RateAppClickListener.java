package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorravia.fullscreenvideostatus.MainActivity;

import app.util.AdHelper;

/**
 * Opens this app's own store listing.
 */
public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final StringBuilder builder = AdHelper.builderOf("market://details?id=");
        builder.append(activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString())));
    }
}
