/*
 * Stand-in for the remote config component: holds the one remote config.
 */
package c.d.d.u;

public class l {
    private final d_2 config = new d_2();

    public d_2 c() {
        return config;
    }
}
