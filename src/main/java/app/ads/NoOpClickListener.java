/*
 * Click listener that does nothing; the activity passed to its constructor is not kept.
 */
package app.ads;

import android.view.View;

import com.dorravia.fullscreenvideostatus.MainActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
