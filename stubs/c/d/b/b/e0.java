package c.d.b.b;

/**
 * Stand-in for ExoPlayer's timeline (a listener parameter type only).
 */
public class e0 {
}
