/*
 * Stand-in for the remote config activation listener: once a config is active, the fetched cache
 * is emptied.
 */
package c.d.d.u;

import com.google.android.gms.tasks.OnSuccessListener;

import c.d.d.u.n.f_2;

public class a_2 implements OnSuccessListener<f_2> {
    private final d_2 config;

    public a_2(d_2 config) {
        this.config = config;
    }

    @Override
    public void onSuccess(f_2 activated) {
        config.c.e(null, false);
    }
}
