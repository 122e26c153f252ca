package app.ui;

import android.content.DialogInterface;

/**
 * The click listener that does nothing.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Ignores every button press; dialog and which are unused.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
