/*
 * Stand-in for ExoPlayer's track selections (a listener parameter type only).
 */
package c.d.b.b.n0;

public class g_2 {
}
