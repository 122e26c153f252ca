/*
 * Restarts the app from a dialog button by starting the package's own launch intent. CLEAR_TOP
 * removes activities stacked above an existing instance of the launch activity.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.draletro.wordclockfree.TextWidgetConfigureActivity;

public class RestartClickListener implements DialogInterface.OnClickListener {
    public final TextWidgetConfigureActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = activity;
        Intent restartIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(restartIntent);
    }

    public RestartClickListener(TextWidgetConfigureActivity activity) {
        this.activity = activity;
    }
}
