package c.d.b.b;

/**
 * Stand-in for ExoPlayer's playback parameters (a listener parameter type only).
 */
public class h_2 {
}
