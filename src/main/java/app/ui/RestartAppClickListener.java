/*
 * Relaunches the app's launcher activity from the held MainActivity when a dialog button is
 * pressed. The dialog and the button index are ignored.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.draletro.wordclockfree.MainActivity;

/**
 * Click listener that restarts the current application.
 */
public class RestartAppClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RestartAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = activity;
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TOP removes activities above an existing instance of the launch activity, and
        // NEW_TASK lets it start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
