package app.ui;

import android.app.Activity;
import android.view.View;

/**
 * Click listener that resets the last ask time and dismisses the dialog.
 */
public final class LaterClickListener implements View.OnClickListener {

    public final Activity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public LaterClickListener(Activity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Writes the same -1L as the second page of RateDialogClickListener, before closing the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        // Reset "remind later" timer
        RateHelper.saveLastAskTime(activity, -1L);

        // Close dialog
        dialog.dismiss();
    }
}
