/*
 * Stand-in for the remote config settings and their builder.
 */
package c.d.d.u;

import c.d.d.u.n.k;

public class i_2 {
    /** Minimum fetch interval in seconds. */
    final long a;

    public i_2(b_2 builder, Object unused) {
        a = builder.a;
    }

    /**
     * Stand-in for the settings builder.
     */
    public static class b_2 {
        public long a = k.i;
    }
}
