/*
 * Stand-in for a remote config container: the key/value pairs and when they were fetched.
 */
package c.d.d.u.n;

import org.json.JSONObject;

import java.util.Date;

public class f_2 {
    public final JSONObject b;
    public final Date c;

    public f_2(JSONObject configs, Date fetchTime) {
        b = configs;
        c = fetchTime;
    }
}
