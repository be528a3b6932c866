package c.d.b.b.l0;

/**
 * Stand-in for ExoPlayer's track groups (a listener parameter type only).
 */
public class s {
}
