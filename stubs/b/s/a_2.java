/*
 * Stand-in for ExoPlayer's player factory.
 */
package b.s;

import android.content.Context;

import c.d.b.b.d0;
import c.d.b.b.n0.c_2;

public class a_2 {
    public static d0 z(Context context, c_2 trackSelector) {
        return new d0();
    }
}
