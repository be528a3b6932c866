package com.karumi.dexter.listener;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import c.d.b.d.y.o;
import c.d.b.d.y.p;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import java.util.ArrayList;

public class SnackbarUtils {
    /**
     * Builds a snackbar under a parent found from view, with message, duration, optional action
     * and callback, then hands it to the manager.
     */
    public static void show(View view, String message, int duration, String actionText, View.OnClickListener action, BaseTransientBottomBar.f_2<Snackbar> callback) {
        int[] styleAttrs = Snackbar.u;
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
                // Keep walking: a FrameLayout higher up replaces this one, so without a
                // CoordinatorLayout or content frame the outermost FrameLayout hosts it.
                viewGroup = (ViewGroup) currentView;
            }
            if (currentView != null) {
                ViewParent parent = currentView.getParent();
                View parentView = null;
                if (parent instanceof View) {
                    parentView = (View) parent;
                }
                currentView = parentView;
            } else {
                currentView = null;
            }
        } while (currentView != null);
        // Also reached when view is null, since the loop then finds nothing.
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        TypedArray styledAttributes = viewGroup.getContext().obtainStyledAttributes(Snackbar.u);
        // Both attributes must resolve to a resource to choose the mtrl layout; the TypedArray is
        // recycled as soon as both ids are read.
        boolean hasStyleAttrs = (styledAttributes.getResourceId(0, -1) == -1 || styledAttributes.getResourceId(1, -1) == -1) ? false : true;
        styledAttributes.recycle();
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(hasStyleAttrs ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);
        Snackbar snackbar = new Snackbar(viewGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getMessageView().setText(message);
        snackbar.e = duration;
        // The action changes only when both text and listener are given; empty text hides the
        // button and drops its listener.
        if (!(actionText == null || action == null)) {
            TextView actionView = ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView();
            if (TextUtils.isEmpty(actionText)) {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.t = false;
            } else {
                snackbar.t = true;
                actionView.setVisibility(0);
                actionView.setText(actionText);
                actionView.setOnClickListener(new o(snackbar, action));
            }
        }
        if (callback != null) {
            if (snackbar.l == null) {
                snackbar.l = new ArrayList();
            }
            snackbar.l.add(callback);
        }
        p manager = p.b();
        int i = snackbar.i();
        p.b_2 managerCallback = snackbar.n;
        // All reads and writes of the manager's entries happen under its lock. The new duration
        // goes onto whichever entry already holds this snackbar's callback, and a new entry is
        // made only when none does.
        synchronized (manager.a) {
            if (manager.c(managerCallback)) {
                manager.c.b = i;
                manager.b.removeCallbacksAndMessages(manager.c);
                manager.g(manager.c);
            } else {
                if (manager.d(managerCallback)) {
                    manager.d.b = i;
                } else {
                    manager.d = new p.c_2(i, managerCallback);
                }
                if (manager.c == null || !manager.a(manager.c, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }
    }
}
