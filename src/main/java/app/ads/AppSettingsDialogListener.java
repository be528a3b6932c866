/*
 * Handles a dialog button by closing the dialog and opening the system app-details settings screen
 * for this app's own package.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dorravia.fullscreenvideostatus.MainActivity;

public class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public AppSettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI naming this app tells the details screen which app to show.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
