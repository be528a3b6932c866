// Stand-in for the Google Mobile Ads banner view: a plain View that is never loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /** Never loaded, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    // With no ad loaded it takes no room.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
