/*
 * Stand-in for ExoPlayer's playback error: why a source could not be opened.
 */
package c.d.b.b;

public class w extends Exception {
    public w(Throwable cause) {
        super(cause);
    }
}
