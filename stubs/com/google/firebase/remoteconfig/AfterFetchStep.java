/*
 * Stand-in for the remote config step after a fetch: the fetched config is not passed on.
 */
package c.d.d.u;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

import c.d.d.u.n.f_2;

public class b_2 {
    public static final SuccessContinuation<f_2, Void> a = fetched -> Tasks.forResult(null);
}
