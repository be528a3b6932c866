/*
 * Stand-in for ExoPlayer's util class; only the user agent is used, which the callers hand to the data-source factory.
 */
package c.d.b.b.q0;

import android.content.Context;

public class s {
    public static String l(Context context, String appName) {
        return appName;
    }
}
