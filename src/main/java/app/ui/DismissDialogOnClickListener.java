package app.ui;

import android.view.View;

/**
 * Click listener that dismisses the dialog.
 */
public final class DismissDialogOnClickListener
        implements View.OnClickListener {

    /**
     * Behaves the same as DismissOnClickListener: any click closes the dialog.
     */
    public final a.b.k.l dialog;

    public DismissDialogOnClickListener(a.b.k.l dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
