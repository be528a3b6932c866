/*
 * Stand-in for ExoPlayer's timeline (a listener parameter type only).
 */
package c.d.b.b;

public class e0 {
}
