/*
 * Stand-in for ExoPlayer's track groups (a listener parameter type only).
 */
package c.d.b.b.l0;

public class s {
}
