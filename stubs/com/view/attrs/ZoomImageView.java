// Stands in for a zoomable image view library: pinch or double tap zooms the picture, a drag moves it while zoomed.
package com.view.attrs;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public ZoomImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy(scale > 1f ? 1f / scale : 2.5f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    zoom.postTranslate(-dx, -dy);
                    setImageMatrix(zoom);
                }
                return true;
            }
        });
    }

    /**
     * Zoom starts from the fitted picture (the view's own matrix); back at 1x the plain fit is
     * restored. The scale stays between 1x and 5x.
     */
    private void zoomBy(float factor, float x, float y) {
        float next = Math.max(1f, Math.min(scale * factor, 5f));
        if (next == 1f) {
            scale = 1f;
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            zoom.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        zoom.postScale(next / scale, next / scale, x, y);
        scale = next;
        setImageMatrix(zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed or pinching, the pager must not take the drag as a page swipe.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }
}
