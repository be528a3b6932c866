/*
 * Stand-in for ExoPlayer's util class; only the user agent is used, which the callers hand to the data-source factory.
 */
package com.google.android.exoplayer2.util;

import android.content.Context;

public class Util {
    public static String l(Context context, String appName) {
        return appName;
    }
}
