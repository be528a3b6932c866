/*
 * Stand-in for the remote config fetch handler: its settings, the fetched cache and the executor
 * fetches run on.
 */
package c.d.d.u.n;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public class k {
    /** Default minimum fetch interval in seconds (12 hours). */
    public static final long i = 43200L;
    public final Settings g = new Settings();
    public final e_2 e;
    public final Executor c_4;

    public k(e_2 fetched, Executor executor) {
        e = fetched;
        c_4 = executor;
    }

    /**
     * The stored settings.
     */
    public static class Settings {
        public final SharedPreferences a = ActivityThread.currentApplication()
                .getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE);
    }
}
