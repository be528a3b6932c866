/*
 * Stand-in for ExoPlayer's adaptive track selection; only its factory is used.
 */
package c.d.b.b.n0;

import c.d.b.b.p0.k;

public class a_2 {
    /**
     * Stand-in for the track selection factory.
     */
    public static class a_3 {
        public a_3(k bandwidthMeter) {
        }
    }
}
