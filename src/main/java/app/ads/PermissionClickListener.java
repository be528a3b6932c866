/*
 * On Android 6.0 and later, a click gathers the storage read and write permissions into the
 * activity's request list and asks for them. When nothing was added to the list, or on older
 * devices, it opens HomeActivity instead.
 */
package app.ads;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.MainActivity;

public class PermissionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            // A false return from addPermissionIfNeeded records a readable label in
            // deniedPermissions. Both branches below make the same request either way.
            if (!activity.addPermissionIfNeeded(activity.permissionsToRequest, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                activity.deniedPermissions.add("Read Files.");
            }
            if (!activity.addPermissionIfNeeded(activity.permissionsToRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                activity.deniedPermissions.add("Write Files.");
            }
            if (activity.permissionsToRequest.size() > 0) {
                if (activity.deniedPermissions.size() <= 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Request code 124 identifies this request in the activity's permission
                        // result callback.
                        activity.requestPermissions(activity.permissionsToRequest.toArray(new String[activity.permissionsToRequest.size()]), 124);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(activity.permissionsToRequest.toArray(new String[activity.permissionsToRequest.size()]), 124);
                }
            } else {
                // With nothing added to the request list, the home screen opens at once.
                activity.startActivity(new Intent(activity, HomeActivity.class));
            }
        } else {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }

    }
}
