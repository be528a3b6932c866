package c.d.b.b.i0;

/**
 * Stand-in for ExoPlayer's extractors factory.
 */
public class c_2 {
}
