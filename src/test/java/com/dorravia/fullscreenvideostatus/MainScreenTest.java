/*
 * Tests MainActivity's start button and its storage-permission flow, the rate and share buttons,
 * the more-apps row, and the thank-you screen. Each test builds a fresh MainActivity through
 * main(), which first empties SplashActivity.moreApps. started() drains every intent the activity
 * has started. It returns the short class names of the explicit ones and keeps the last implicit
 * one, which is the permission request, in request. answer() then sends a permission result back
 * through that request, so started must run before receiveResult.
 */
package com.dorravia.fullscreenvideostatus;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravia.fullscreenvideostatus.Data.MoreAppList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-6: the main screen's buttons and more-apps row, and the thank-you screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The order matters, because answer() takes a prefix of this array whose length matches the
     * number of results given.
     */
    private static final String[] STORAGE = {permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by started() and read by answer() within the same test. It holds the last intent that
     * had no component.
     */
    private Intent request;

    private static MainActivity main() {
        // Emptied so that the more-apps row stays hidden unless a test fills the list.
        SplashActivity.moreApps = new ArrayList<>();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MainActivity clickStart(MainActivity main) {
        main.findViewById(R.id.start).performClick();
        return main;
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Screens started; a permission request is kept aside. */
    private String started(Activity activity) {
        String names = "";
        // Pops intents until the queue is empty, so a later call sees only newer starts. Names are
        // joined with no separator, and the result is "" when nothing was started.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() == null) {
                request = i;
            } else {
                names += i.getComponent().getShortClassName();
            }
        }
        return names;
    }

    /** The user's answer to request 124, sent as the system does. */
    private void answer(MainActivity main, int... results) {
        // Drains the queue so that request holds the newest permission request.
        started(main);
        assertEquals(124, shadowOf(main).getLastRequestedPermission().requestCode);
        // Sent as a permission-result intent. The names are cut to results.length, so answer(main,
        // 0) reports only READ_EXTERNAL_STORAGE as granted.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", Arrays.copyOf(STORAGE, results.length))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startWithStorageOpensHome() {
        // Both permissions are granted beforehand, so no request is made and Home opens directly.
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity main = clickStart(main());
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertEquals(".HomeActivity", started(main));

        // granted when asked: toast once, Home each time; an unanswered one counts as granted
        shadowOf(app).denyPermissions(STORAGE);
        main = clickStart(main());
        assertArrayEquals(STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        answer(main, 0, 0);
        assertEquals("Permission is Granted.", ShadowToast.getTextOfLatestToast());
        assertEquals(".HomeActivity", started(main));
        // Only READ is reported here. Home still opens, and the toast count stays at 1.
        answer(clickStart(main), 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(".HomeActivity", started(main));
    }

    @Test
    public void deniedStorage() {
        // With the rationale flag set, a denial brings up the Permission Required dialog, and its
        // positive button asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        MainActivity main = clickStart(main());
        answer(main, -1, -1);
        assertEquals("Permission Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Cleared so that the assertNotNull below proves the positive button made a new request.
        request = null;
        click(BUTTON_POSITIVE);
        assertEquals("", started(main));
        assertNotNull(request);
        // A partial grant (READ granted, WRITE denied) brings the dialog back, and its negative
        // button finishes the activity.
        answer(main, 0, -1);
        click(BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        assertEquals("", started(main));

        // "don't ask again": Settings opens this app's details page, Cancel finishes
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        main = clickStart(main());
        answer(main, -1, -1);
        click(BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The data Uri is "package:" followed by the app's package name.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:" + app.getPackageName(), settings.getAction() + " " + settings.getData());
        // Opening Settings leaves the activity running.
        assertFalse(main.isFinishing());
        answer(clickStart(main), -1, -1);
        click(BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    /** Rate opens the store page, share offers the store link (also on the settings page). */
    static void rateAndShare(Activity shown, View rate, View share) {
        rate.performClick();
        Intent intent = shadowOf(shown).getNextStartedActivity();
        // Rate uses the market: scheme with the app's own package.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + shown.getPackageName(), intent.getAction() + " " + intent.getData());
        share.performClick();
        intent = shadowOf(shown).getNextStartedActivity();
        Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Choose one " + Intent.ACTION_SEND + " text/plain Video Status",
                intent.getStringExtra(Intent.EXTRA_TITLE) + " " + send.getAction() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the share text is fixed: the store link for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + shown.getPackageName()));
    }

    @Test
    public void rateAndShareButtons() {
        MainActivity main = main();
        rateAndShare(main, main.findViewById(R.id.rate), main.findViewById(R.id.share));
    }

    @Test
    public void moreAppsRow() {
        // Two entries, but only the second gets a name and a package, because row 1 is the one
        // checked.
        List<MoreAppList.DATum> apps = List.of(new MoreAppList.DATum(), new MoreAppList.DATum());
        apps.get(1).name = "Two";
        apps.get(1).packageName = "com.example.Two";
        for (Class<? extends Activity> type : List.of(MainActivity.class, ThankYouActivity.class)) {
            SplashActivity.moreApps = new ArrayList<>();
            // An empty list hides the row on both screens.
            assertEquals(View.GONE, Robolectric.buildActivity(type).setup().get().findViewById(R.id.ll_more).getVisibility());
            SplashActivity.moreApps = apps;
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // Idling lets the recycler lay out its rows so that the row at position 1 exists.
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_more).getVisibility());
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            assertEquals(2, list.getAdapter().getItemCount());
            View row = list.getLayoutManager().findViewByPosition(1);
            assertEquals("Two", ((TextView) row.findViewById(R.id.rv_textView)).getText().toString());
            // The install button opens the store page for that entry's package.
            row.findViewById(R.id.btn_ins).performClick();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/apps/details?id=com.example.Two", intent.getAction() + " " + intent.getData());
        }
    }

    /**
     * Overrides both ways of closing without calling super, so the activity stays open and
     * closedBy records which one each button called.
     */
    public static class ThankYouProbe extends ThankYouActivity {
        String closedBy;

        @Override
        public void finish() {
            closedBy = "finish";
        }

        @Override
        public void finishAffinity() {
            closedBy = "finishAffinity";
        }
    }

    @Test
    public void backOpensThankYou() {
        MainActivity main = main();
        main.onBackPressed();
        assertEquals(".ThankYouActivity", started(main));
        // Built directly, because the thank-you activity started by Back is only recorded and
        // never created.
        ThankYouProbe thanks = Robolectric.buildActivity(ThankYouProbe.class).setup().get();
        thanks.findViewById(R.id.btn_no).performClick();
        assertEquals("finish", thanks.closedBy);
        thanks.findViewById(R.id.btn_yes).performClick();
        assertEquals("finishAffinity", thanks.closedBy);
    }
}
