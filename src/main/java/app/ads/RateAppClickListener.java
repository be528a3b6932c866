/*
 * Opens this app's store page, first through a market: URI and, when no app handles that, through
 * the Play Store web address.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorravia.fullscreenvideostatus.MainActivity;

import app.util.AdHelper;

public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final StringBuilder builder = AdHelper.builderOf("market://details?id=");
        builder.append(activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
