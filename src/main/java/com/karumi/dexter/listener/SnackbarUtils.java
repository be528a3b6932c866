/*
 * Shows a Snackbar hosted by a suitable ancestor of the given view, with an optional action and
 * callback. It climbs the parent chain and stops at the first CoordinatorLayout or the activity's
 * content frame. Any other FrameLayout it meets is kept only as a fallback. If no candidate is
 * found, it throws IllegalArgumentException instead of showing anything.
 */
package com.karumi.dexter.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {
    public static void show(View view, String message, int duration, String actionText, View.OnClickListener action, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        ViewGroup viewGroup = null;
        View currentView = view;
        // Walk up to a CoordinatorLayout or the content frame to host the snackbar
        do {
            if (currentView instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) currentView;
                break;
            } else if (currentView instanceof FrameLayout) {
                if (currentView.getId() == android.R.id.content) {
                    viewGroup = (ViewGroup) currentView;
                    break;
                }
                // A plain FrameLayout is remembered, but the climb goes on, so any later match
                // replaces it.
                viewGroup = (ViewGroup) currentView;
            }
            if (currentView != null) {
                ViewParent parent = currentView.getParent();
                View parentView = null;
                // The loop ends once a parent is not a View, which happens at the top of the
                // hierarchy.
                if (parent instanceof View) {
                    parentView = (View) parent;
                }
                currentView = parentView;
            } else {
                currentView = null;
            }
        } while (currentView != null);
        // This is also reached when view is null, since the loop then exits on its first pass.
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Snackbar snackbar = Snackbar.make(viewGroup, message, duration);
        // The action is added only when both the text and the listener are given.
        if (!(actionText == null || action == null)) {
            snackbar.setAction(actionText, action);
        }
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        snackbar.show();
    }
}
