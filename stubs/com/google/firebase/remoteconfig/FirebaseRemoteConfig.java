/*
 * Stand-in for Firebase remote config: the fetched and activated caches, the fetch handler and
 * value reads. Its background work runs on the common pool.
 */
package c.d.d.u;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

import c.d.d.u.n.e_2;
import c.d.d.u.n.f_2;
import c.d.d.u.n.k;

public class d_2 {
    public final Executor b = ForkJoinPool.commonPool();
    public final e_2 c = new e_2();
    public final e_2 d = new e_2();
    public final k f = new k(c, b);

    /** The activated value for key, "" when missing. */
    public String a(String key) {
        f_2 activated = d.c();
        return activated == null ? "" : activated.b.optString(key, "");
    }
}
