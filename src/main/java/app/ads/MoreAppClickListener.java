/*
 * Opens the Play Store web page for a listed app, built from its package name and started from the
 * adapter's context.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorravia.fullscreenvideostatus.Data.MoreAppList;

import app.util.AdHelper;

public class MoreAppClickListener implements View.OnClickListener {
    public final MoreAppList.DATum app;
    public final MoreAppsAdapter adapter;

    public MoreAppClickListener(final MoreAppsAdapter adapter, final MoreAppList.DATum app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(final View view) {
        final Context context = adapter.context;
        final String packageName = app.getPackageName();
        // Open the app's Play Store page
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URL is the details address followed by the package name, e.g. id=com.example.app.
        // The joined string is then passed to String.format as the format string.
        intent.setData(Uri.parse(String.format(AdHelper.concat("https://play.google.com/store/apps/details?id=", packageName))));
        context.startActivity(intent);
    }
}
