/*
 * Stand-in for ExoPlayer's util class; only the user agent is used.
 */
package c.d.b.b.q0;

import android.content.Context;
import android.os.Build;

public class s {
    public static String l(Context context, String appName) {
        return appName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
