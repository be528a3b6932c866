/*
 * Stand-in for ExoPlayer's bandwidth meter.
 */
package c.d.b.b.p0;

public class k {
}
