/*
 * Stand-in for ExoPlayer's player interface; only its event listener is used.
 */
package c.d.b.b;

public interface y {
    /**
     * Stand-in for the player event listener.
     */
    interface b_2 {
        void h(e0 timeline, Object manifest, int reason);

        void n(c.d.b.b.l0.s trackGroups, c.d.b.b.n0.g_2 trackSelections);

        void c(boolean isLoading);

        void b(boolean playWhenReady, int playbackState);

        void f(int repeatMode);

        void o(boolean shuffleModeEnabled);

        void i(int reason);

        void k();

        void p(w error);

        void j(h_2 playbackParameters);
    }
}
