/*
 * Stand-in for ExoPlayer's simple player: plays nothing, but holds its source and play-when-ready
 * flag and reports state changes (2 buffering, 3 ready, 4 ended, 1 idle) to its listeners on the
 * main looper. A clip ends after its playing time, counted only while it plays.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.Player.EventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

public class SimpleExoPlayer {
    public final Player b = new Player();

    public void a() {
        b.release();
    }

    public boolean P() {
        return b.playWhenReady;
    }

    public void L() {
    }

    /**
     * The player itself.
     */
    public static class Player {
        /** Playing time of a clip whose own duration cannot be read. */
        static final long FIXED_DURATION_MS = 10000;
        final Handler handler = new Handler(Looper.getMainLooper());
        final List<EventListener> listeners = new ArrayList<>();
        final Runnable ended = () -> report(4);
        ExtractorMediaSource source;
        boolean playWhenReady, released;
        int state = 1;
        long duration, played, startedAt;

        public void N(boolean playWhenReady) {
            pauseClock();
            this.playWhenReady = playWhenReady;
            startClock();
        }

        /** Prepares the source: buffering now, ready once it opens (off the main thread). */
        public void b(ExtractorMediaSource source) {
            pauseClock();
            this.source = source;
            report(2);
            Thread opener = new Thread(() -> {
                try {
                    long ms = source.open();
                    handler.post(() -> opened(source, ms));
                } catch (Exception e) {
                    handler.post(() -> failed(source, e));
                }
            });
            opener.setDaemon(true);
            opener.start();
        }

        public void Y(EventListener listener) {
            listeners.add(listener);
        }

        public void c0(EventListener listener) {
            listeners.remove(listener);
        }

        public void stop() {
            pauseClock();
            source = null;
            report(1);
        }

        void release() {
            released = true;
            handler.removeCallbacksAndMessages(null);
            listeners.clear();
        }

        void opened(ExtractorMediaSource opened, long ms) {
            if (released || opened != source) {
                return;
            }
            duration = ms > 0 ? ms : FIXED_DURATION_MS;
            played = 0;
            report(3);
            startClock();
        }

        void failed(ExtractorMediaSource opened, Exception e) {
            if (released || opened != source) {
                return;
            }
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.p(new ExoPlaybackException(e));
            }
        }

        void startClock() {
            if (playWhenReady && state == 3) {
                startedAt = SystemClock.uptimeMillis();
                handler.postDelayed(ended, duration - played);
            }
        }

        void pauseClock() {
            if (playWhenReady && state == 3) {
                played += SystemClock.uptimeMillis() - startedAt;
                handler.removeCallbacks(ended);
            }
        }

        /** Sets the state now and tells the listeners on the main looper. */
        void report(int newState) {
            state = newState;
            handler.post(() -> {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.b(playWhenReady, newState);
                }
            });
        }
    }
}
