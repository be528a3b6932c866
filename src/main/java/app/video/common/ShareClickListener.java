/*
 * Click listener that sends a plain-text ACTION_SEND through a chooser, with the app name as
 * subject and a store message that ends in the running package name.
 */
package app.video.common;

import android.content.Intent;
import android.view.View;

import com.dorravia.fullscreenvideostatus.MainActivity;
import com.dorravia.fullscreenvideostatus.R;

/**
 * Shares this app's store link as plain text.
 */
public class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The string resource and the package name are read from the held activity at click time.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "\nTry this awesome application for Video Status Download Click the link to Download now :-\n\n\"https://play.google.com/store/apps/details?id="
                        + activity.getPackageName());
        // createChooser shows the picker every time instead of a remembered default app.
        activity.startActivity(Intent.createChooser(sendIntent, "Choose one"));
    }
}
