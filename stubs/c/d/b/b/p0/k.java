package c.d.b.b.p0;

/**
 * Stand-in for ExoPlayer's bandwidth meter.
 */
public class k {
}
