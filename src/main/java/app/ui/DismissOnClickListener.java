/*
 * Dismisses the AlertDialog given at construction on any click, and ignores the view that was
 * clicked.
 */
package app.ui;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissOnClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
