package c.d.b.b.n0;

/**
 * Stand-in for ExoPlayer's track selections (a listener parameter type only).
 */
public class g_2 {
}
