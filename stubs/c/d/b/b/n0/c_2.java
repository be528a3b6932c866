package c.d.b.b.n0;

/**
 * Stand-in for ExoPlayer's track selector.
 */
public class c_2 {
    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
