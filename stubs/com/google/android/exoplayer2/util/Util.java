/*
 * Stand-in for ExoPlayer's Util class; only getUserAgent is used, whose result the callers hand to the data-source factory.
 */
package com.google.android.exoplayer2.util;

import android.content.Context;

public class Util {
    public static String getUserAgent(Context context, String applicationName) {
        // Returns the name alone; ExoPlayer adds app, Android and library versions.
        return applicationName;
    }
}
