/*
 * Closes the AlertDialog held in the dialog field whenever a click arrives, whichever view was
 * clicked; the dialog is fixed when the listener is built.
 */
package app.ui;

import android.view.View;

/**
 * Click listener that dismisses the dialog.
 */
public final class DismissDialogOnClickListener
        implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissDialogOnClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
