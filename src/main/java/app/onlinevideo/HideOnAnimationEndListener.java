/*
 * Hides one view when an animation ends by setting it to GONE, which also frees its layout space;
 * the start and repeat callbacks do nothing.
 */
package app.onlinevideo;

import android.view.View;
import android.view.animation.Animation;

public class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final View targetView;

    public HideOnAnimationEndListener(OnlineVideoFragment videosFragment, View targetView) {
        this.targetView = targetView;

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        targetView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
