// Stand-in for the Audience Network ad options (AdChoices) view: a plain View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, Ad ad, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
