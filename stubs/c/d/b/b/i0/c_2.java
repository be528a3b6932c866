/*
 * Stand-in for ExoPlayer's extractors factory.
 */
package c.d.b.b.i0;

public class c_2 {
}
