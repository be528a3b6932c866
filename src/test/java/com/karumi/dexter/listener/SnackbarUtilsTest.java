/*
 * Robolectric test of how SnackbarUtils.show picks the layout it adds the bar to, judged by where
 * the bar appears. A view inside a CoordinatorLayout gets that layout, and one under a plain
 * FrameLayout in the activity goes to the window's content frame. A view in FrameLayouts with no
 * content frame goes to the outermost of them, and a view with no parent throws. The test also
 * checks the message and action text, that an empty action hides the action view, and that the
 * callback's onShown runs before the action's listener.
 */
package com.karumi.dexter.listener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {

    /**
     * The one-second idle lets the bar be added and its show finish. The bar is added last, so it
     * is the host's last child.
     */
    private static View shown(ViewGroup host) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return host.getChildAt(host.getChildCount() - 1);
    }

    private static TextView text(View bar, int id) {
        return bar.findViewById(id);
    }

    @Test
    public void showsOnTheHostLayoutFoundFromTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        View inCoordinator = new View(activity);
        coordinator.addView(inCoordinator);
        FrameLayout frame = new FrameLayout(activity);
        View inFrame = new View(activity);
        frame.addView(inFrame);
        LinearLayout root = new LinearLayout(activity);
        root.addView(coordinator);
        root.addView(frame);
        activity.setContentView(root);

        List<String> events = new ArrayList<>();
        SnackbarUtils.show(inCoordinator, "Denied", Snackbar.LENGTH_INDEFINITE, "Settings", v -> events.add("action"),
                new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        events.add("shown");
                    }
                });
        // The coordinator is the nearest suitable parent, so the bar lands there rather than in
        // the content frame.
        View bar = shown(coordinator);
        assertEquals("Denied", text(bar, R.id.snackbar_text).getText().toString());
        TextView action = text(bar, R.id.snackbar_action);
        assertEquals("Settings", action.getText().toString());
        action.performClick();
        // shown comes first because the callback fires on show, and the listener fires only on the
        // tap.
        assertEquals(List.of("shown", "action"), events);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Trace: inFrame's parent is a plain FrameLayout, so the search goes on through the
        // LinearLayout to the content frame and stops there. An empty action string gives no
        // action.
        SnackbarUtils.show(inFrame, "Plain", Snackbar.LENGTH_SHORT, "", v -> events.add("hidden"), null);
        bar = shown(content);
        assertEquals("Plain", text(bar, R.id.snackbar_text).getText().toString());
        assertEquals(View.GONE, text(bar, R.id.snackbar_action).getVisibility());

        FrameLayout outer = new FrameLayout(activity);
        FrameLayout inner = new FrameLayout(activity);
        View detached = new View(activity);
        inner.addView(detached);
        outer.addView(inner);
        // Longer than LENGTH_SHORT, so Plain has gone before the next bar is shown; the first bar
        // was dismissed by its action tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // This view is not attached to any window: the search passes inner, ends at outer, and
        // uses that last FrameLayout.
        SnackbarUtils.show(detached, "Outer", Snackbar.LENGTH_INDEFINITE, null, null, null);
        assertEquals("Outer", text(shown(outer), R.id.snackbar_text).getText().toString());
        // inner holds only the detached view, so the bar did not go there.
        assertEquals(1, inner.getChildCount());

        String message = "No suitable parent found from the given view. Please provide a valid view.";
        // A view with no parent at all gives no candidate, so show throws with this message.
        assertEquals(message, assertThrows(IllegalArgumentException.class,
                () -> SnackbarUtils.show(new View(activity), "x", Snackbar.LENGTH_SHORT, null, null, null)).getMessage());
    }
}
