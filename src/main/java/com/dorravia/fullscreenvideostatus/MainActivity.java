/*
 * Start screen shown after the splash, offering start, rate, share and more buttons, a horizontal
 * more-apps row, a Facebook native ad, an optional Unity Ads ad and a prepared exit bottom sheet.
 * Layout sizing and the app list come from static fields that SplashActivity fills, so they only
 * hold values once that activity has run. Storage permission answers reach
 * onRequestPermissionsResult under code 124, the same code this class uses when it asks again.
 * When both storage permissions are granted it opens HomeActivity; otherwise it either explains
 * and asks again or points the user to the system settings. Back and a queued flag both lead to
 * ThankYouActivity.
 */
package com.dorravia.fullscreenvideostatus;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ads.MainExitDialogListener;
import app.ads.MainFacebookAdListener;
import app.ads.MainActivityFbAdListener;
import app.ads.PermissionClickListener;
import app.ads.RateAppClickListener;
import app.video.common.ShareClickListener;
import app.ads.NoOpClickListener;
import app.ads.AppSettingsDialogListener;
import app.ads.MoreAppsAdapter;
import app.rating.AdUnitIds;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {
    public NativeAd nativeAd, exitNativeAd;
    public NativeAdLayout adLayout, exitAdLayout;
    public FrameLayout adContainer, exitAdContainer;
    public UnifiedNativeAd unifiedNativeAd, exitUnifiedNativeAd;
    public Space spaceView, exitSpace;
    public LinearLayout startLayout, rateLayout, shareLayout, moreAppsLayout, imageLayout, bottomLayout, logoLayout, extraLayout, moreLayout;
    public RecyclerView recyclerView;
    public TextView spaceText;
    public ScrollView adsScrollView;

    /**
     * permissionsToRequest is the list asked for again from the rationale dialog;
     * addPermissionIfNeeded appends to whatever list it is given.
     */
    public ArrayList<String> permissionsToRequest, deniedPermissions;
    public android.app.AlertDialog.Builder permissionDialogBuilder;
    /**
     * Boxed Boolean starting at false; it only gates the granted toast, so the toast shows at most
     * once per activity instance.
     */
    public Boolean permissionGranted = false;
    public BottomSheetDialog exitDialog;
    public Dialog progressDialog;
    public static boolean showThankYou = false;

    public MainActivity() {
        new Handler();
    }

    /**
     * Static so other activities can use it too. An exception while reading the service leaves
     * netInfo null and gives false, as does having no active network; a network that is still
     * connecting counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm;
        NetworkInfo netInfo = null;
        try {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            netInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Returns true when nothing is added: below Android 6.0 there are no runtime permissions, and
     * a permission already granted needs no request. Otherwise the permission is appended to
     * result, and the system's rationale flag is returned, which is false on a first request and
     * after "Don't ask again".
     */
    public final boolean addPermissionIfNeeded(List<String> result, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            result.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // As in HomeActivity, back does not call super, so ThankYouActivity decides whether to
        // return or close the task.
        startActivity(new Intent(MainActivity.this, ThankYouActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        moreLayout = findViewById(R.id.ll_more);
        recyclerView = findViewById(R.id.recycler_view);
        // moreApps is the static list from SplashActivity; when it is empty the whole more-apps
        // section is hidden instead of showing an empty row.
        if (!(SplashActivity.moreApps).isEmpty()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(new MoreAppsAdapter(this, SplashActivity.moreApps, 0));
        } else {
            moreLayout.setVisibility(View.GONE);
        }

        permissionDialogBuilder = new AlertDialog.Builder(this);
        deniedPermissions = new ArrayList<>();
        permissionsToRequest = new ArrayList<>();

        startLayout = findViewById(R.id.start);
        rateLayout = findViewById(R.id.rate);
        shareLayout = findViewById(R.id.share);
        moreAppsLayout = findViewById(R.id.more);

        startLayout.setOnClickListener(new PermissionClickListener(this));
        rateLayout.setOnClickListener(new RateAppClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        moreAppsLayout.setOnClickListener(new NoOpClickListener(this));
        logoLayout = findViewById(R.id.logo);
        imageLayout = findViewById(R.id.image);
        spaceText = findViewById(R.id.tvSpace);
        adsScrollView = findViewById(R.id.ads);

        exitDialog = new BottomSheetDialog(this);
        exitDialog.setContentView(R.layout.exit_dialog);
        // Not cancelable, so back or a tap outside will not close the sheet; only its yes and no
        // buttons do.
        exitDialog.setCancelable(false);

        LinearLayout yes = exitDialog.findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity.
                finishAffinity();


            }
        });

        exitAdContainer = exitDialog.findViewById(R.id.lytTempBig);
        exitSpace = exitDialog.findViewById(R.id.space);
        ViewGroup.LayoutParams exitSpaceParams = exitSpace.getLayoutParams();
        // One fifth of the screen height measured by the splash, so 1920 px gives 384 px; if
        // SplashActivity never set screenHeight it is 0 and the spacer collapses.
        exitSpaceParams.height = SplashActivity.screenHeight / 5;
        exitSpaceParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        exitSpace.setLayoutParams(exitSpaceParams);


        // The exit ad is only requested when a network is present; offline its container is hidden
        // and the sheet shows only the buttons.
        if (isNetworkAvailable(MainActivity.this)) {

            exitAdContainer.setVisibility(ViewGroup.VISIBLE);
            exitAdLayout = exitDialog.findViewById(R.id.native_ad_container);

            // The exit sheet uses the primary unit id and the on-screen ad further down uses the
            // secondary one.
            exitNativeAd = new NativeAd(MainActivity.this, AdUnitIds.carouselIdPrimary);
            exitNativeAd.loadAd();
            exitNativeAd.setAdListener(new MainActivityFbAdListener(this));

        } else {
            exitAdContainer.setVisibility(ViewGroup.GONE);
        }

        LinearLayout no = exitDialog.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        progressDialog = new Dialog(MainActivity.this);
        progressDialog.setContentView(R.layout.ads_progress_dilog);
        ProgressBar donutProgress = progressDialog.findViewById(R.id.donut_progress);
        progressDialog.setCancelable(false);

        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            boolean isMobile = activeNetwork.isAvailable();
        }

        // Offline, the whole ads scroll view is removed.
        if (!isNetworkAvailable(MainActivity.this)) {
            adsScrollView.setVisibility(ViewGroup.GONE);
        }


        Log.e("h----", "setAds....");
        // Shown only if Unity Ads is ready at this moment, as in HomeActivity.
        if (UnityAds.isReady()){
            Log.e("h----", "MainActivity--isReady....");
            UnityAds.show(MainActivity.this);

        }


        adContainer = (FrameLayout) findViewById(R.id.lytTempBig);
        spaceView = findViewById(R.id.space);

        ViewGroup.LayoutParams params = spaceView.getLayoutParams();
        // Same one-fifth sizing as the exit sheet's spacer.
        params.height = SplashActivity.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(params);


        if (isNetworkAvailable(MainActivity.this)) {

            adContainer.setVisibility(ViewGroup.VISIBLE);
            adLayout = findViewById(R.id.native_ad_container);

            nativeAd = new NativeAd(MainActivity.this, AdUnitIds.carouselIdSecondary);
            nativeAd.loadAd();
            nativeAd.setAdListener(new MainFacebookAdListener(this));

        } else {
            // Offline fallback: a static image takes the place of the ad area and the space text
            // is hidden.
            imageLayout.setVisibility(ViewGroup.VISIBLE);
            spaceText.setVisibility(ViewGroup.GONE);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 124 is the request code this class passes to requestPermissions; any other code goes to
        // the superclass.
        switch (requestCode) {
            case 124: {
                // Both storage permissions start out marked as granted, so one that was not part
                // of this request counts as granted and only the returned results can fail the
                // check. For example, a request for WRITE alone that is denied leaves READ granted
                // and WRITE denied.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ) {
                    if (!permissionGranted) {
                        Toast.makeText(this, "Permission is Granted.", Toast.LENGTH_SHORT).show();
                        permissionGranted = true;
                    }

                    // HomeActivity is started on every granted result, and this activity stays
                    // below it in the back stack.
                    startActivity(new Intent(this, HomeActivity.class));


                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(perms.get(permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ? permission.READ_EXTERNAL_STORAGE : permission.WRITE_EXTERNAL_STORAGE)) {
                    // user has checked "Don't ask again"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Reached on Android 6.0 and later when the system gives no rationale for
                        // the first denied permission (READ if it was denied, otherwise WRITE).
                        // After a denial that means further requests will not prompt, so this
                        // dialog offers the app settings, and Cancel goes to
                        // MainExitDialogListener.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("Storage Permission Is Require to Access Media File from Device.Settings screen.\n\nSelect Permissions -> Enable permission");
                        builder.setCancelable(false);
                        builder.setPositiveButton(getString(R.string.settings), new AppSettingsDialogListener(this));
                        builder.setNegativeButton("Cancel", new MainExitDialogListener(this));
                        builder.show();
                    }
                } else {

                    // Rationale path: the shared permissionDialogBuilder gets its message and
                    // buttons set again on each pass. Yes asks again for the permissions in
                    // permissionsToRequest with code 124, so the answer comes back to this method;
                    // No finishes this activity.
                    permissionDialogBuilder.setMessage("Storage Permission Is Require to Access Media File from Device.")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 124);
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    finish();
                                }
                            });
                    AlertDialog alert = permissionDialogBuilder.create();
                    alert.setTitle("Permission Required");
                    alert.show();
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the launch so the thank-you screen opens once per request, although
        // onResume runs again when the user returns.
        if (showThankYou) {
            showThankYou = false;
            Intent i = new Intent(MainActivity.this, ThankYouActivity.class);
            startActivity(i);
        }

    }

}
