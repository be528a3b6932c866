/*
 * Stand-in for ExoPlayer's SimpleExoPlayer: plays nothing, but holds its source and play-when-ready
 * flag and reports state changes (buffering, ready, ended, idle) to its listeners on the main
 * looper. A clip ends after its playing time, counted only while it plays.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

public class SimpleExoPlayer {
    /** Playing time of a clip whose own duration cannot be read. */
    static final long FIXED_DURATION_MS = 10000;
    final Handler handler = new Handler(Looper.getMainLooper());
    final List<Player.EventListener> listeners = new ArrayList<>();
    final Runnable ended = () -> report(Player.STATE_ENDED);
    ExtractorMediaSource source;
    boolean playWhenReady, released;
    int state = Player.STATE_IDLE;
    long duration, played, startedAt;

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        pauseClock();
        // Unlike ExoPlayer, a change of this flag alone is not reported to the listeners'
        // onPlayerStateChanged.
        this.playWhenReady = playWhenReady;
        startClock();
    }

    /** Prepares the source: buffering now, ready once it opens (off the main thread). */
    public void prepare(ExtractorMediaSource source) {
        pauseClock();
        this.source = source;
        report(Player.STATE_BUFFERING);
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

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void stop() {
        pauseClock();
        source = null;
        report(Player.STATE_IDLE);
    }

    public void release() {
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
        report(Player.STATE_READY);
        startClock();
    }

    void failed(ExtractorMediaSource opened, Exception e) {
        if (released || opened != source) {
            return;
        }
        // The state stays where it was; ExoPlayer itself moves to STATE_IDLE after an error.
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerError(new ExoPlaybackException(e));
        }
    }

    void startClock() {
        if (playWhenReady && state == Player.STATE_READY) {
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(ended, duration - played);
        }
    }

    void pauseClock() {
        if (playWhenReady && state == Player.STATE_READY) {
            played += SystemClock.uptimeMillis() - startedAt;
            handler.removeCallbacks(ended);
        }
    }

    /** Sets the state now and tells the listeners on the main looper. */
    void report(int newState) {
        state = newState;
        handler.post(() -> {
            for (Player.EventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerStateChanged(playWhenReady, newState);
            }
        });
    }
}
