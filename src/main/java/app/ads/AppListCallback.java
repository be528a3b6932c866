/*
 * Handles the Retrofit reply for the more-apps list on the splash screen. On a 200 response it
 * checks each listed package with the PackageManager and appends the ones not installed on this
 * device to the static SplashActivity.moreApps list, then logs every name in that list. Other
 * status codes and network failures are only logged. This callback never clears moreApps, so a
 * second successful reply appends its uninstalled entries again.
 */
package app.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import app.util.AdHelper;
import com.dorravia.fullscreenvideostatus.Data.MoreAppList;
import com.dorravia.fullscreenvideostatus.SplashActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppListCallback implements Callback<MoreAppList> {
    public final SplashActivity activity;

    public AppListCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(Call<MoreAppList> call, Response<MoreAppList> response) {
        Log.e(">>>>hhh.....", AdHelper.builderOf("....AppList.....response.code()... :: ").append(response.code()).toString());
        // Only a value of 200 reads the body. Anything else just logs response.message().
        if (response.code() == 200) {
            Log.e(">>>>hhh.....", "....AppList...response :: " + response);
            // The null check covers a reply with no parsed body; nothing is added in that case.
            MoreAppList moreAppList = response.body();
            Log.e(">>>>hhh.....", "....AppList.....catList :: " + moreAppList);
            if (moreAppList != null) {
                List<MoreAppList.DATum> data = moreAppList.getDATA();
                // An empty DATA list skips both loops and leaves moreApps as it was.
                if (!data.isEmpty()) {
                    for (int i = 0; i < data.size(); i++) {
                        Activity context = this.activity;
                        String packageName = data.get(i).getPackageName();
                        PackageManager packageManager = context.getPackageManager();
                        // getPackageInfo throws NameNotFoundException for an absent package, so
                        // the flag stays true only for an installed app. For example, with three
                        // listed apps of which one is installed, two entries are added.
                        boolean installed = true;
                        try {
                            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        } catch (PackageManager.NameNotFoundException e) {
                            installed = false;
                        }
                        // only apps that are not installed yet are offered
                        if (!installed) {
                            SplashActivity.moreApps.add(data.get(i));
                        }
                    }
                    // Logs the whole shared list, including entries added by earlier replies, not
                    // just this reply's entries.
                    for (int i = 0; i < SplashActivity.moreApps.size(); i++) {
                        StringBuilder builder = AdHelper.builderOf("....use_app_List...00..app_List :: ");
                        builder.append(SplashActivity.moreApps.get(i).getName());
                        Log.e(">>>>hhh.....", builder.toString());
                    }
                }
            }
        } else {
            StringBuilder builder = AdHelper.builderOf("....AppList...response :: ");
            builder.append(response.message());
            Log.e(">>>>hhh.....", builder.toString());
        }
    }

    @Override
    public void onFailure(Call<MoreAppList> call, Throwable t) {
        // The failed call is cancelled before logging, and moreApps is left untouched on failure.
        call.cancel();
        Log.e(">>>>hhh.....", ".........AppList..........onFailure...call :: " + call);
        Log.e(">>>>hhh.....", "..........AppList..........onFailure........t :: " + t);
    }
}
