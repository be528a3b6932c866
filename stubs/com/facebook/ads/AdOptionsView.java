// Stand-in for the Audience Network ad options (AdChoices) view: a plain View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, Ad ad, NativeAdLayout nativeAdLayout) {
        super(context);
    }

    // Drawn as nothing, so it takes no room.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
