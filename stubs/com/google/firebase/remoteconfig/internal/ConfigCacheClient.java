/*
 * Stand-in for a remote config cache (fetched or activated), kept in memory.
 */
package c.d.d.u.n;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e_2 {
    public Task<f_2> c_4;

    public synchronized Task<f_2> b() {
        return c_4 != null ? c_4 : Tasks.forResult(null);
    }

    /** The cached config, null when empty. Every Task held here is complete, so none is waited for. */
    public synchronized f_2 c() {
        return c_4 != null && c_4.isSuccessful() ? c_4.getResult() : null;
    }

    public synchronized Task<f_2> e(f_2 config, boolean unused) {
        c_4 = Tasks.forResult(config);
        return c_4;
    }
}
