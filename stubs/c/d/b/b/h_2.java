/*
 * Stand-in for ExoPlayer's playback parameters (a listener parameter type only).
 */
package c.d.b.b;

public class h_2 {
}
