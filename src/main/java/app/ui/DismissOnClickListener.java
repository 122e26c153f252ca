package app.ui;

import android.view.View;

/**
 * Closes the given dialog on any click of the view it is set on.
 */
public final class DismissOnClickListener implements View.OnClickListener {

    public final a.b.k.l dialog;

    public DismissOnClickListener(a.b.k.l dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
