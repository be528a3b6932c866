/*
 * Dialog button handler that dismisses the dialog and then finishes the main activity, so choosing
 * that button ends the screen.
 */
package app.ads;

import android.content.DialogInterface;

import com.dorravia.fullscreenvideostatus.MainActivity;

public class MainExitDialogListener implements DialogInterface.OnClickListener {
    
    public final MainActivity activity;
    
    public MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
    
}
