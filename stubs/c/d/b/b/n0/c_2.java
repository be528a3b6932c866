/*
 * Stand-in for ExoPlayer's track selector.
 */
package c.d.b.b.n0;

public class c_2 {
    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
