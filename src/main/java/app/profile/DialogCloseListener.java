/*
 * Dialog button listener whose click handler does nothing, leaving the dialog to close as
 * AlertDialog buttons do by default.
 */
package app.profile;

import android.content.DialogInterface;

public final class DialogCloseListener implements DialogInterface.OnClickListener {

    public final int type;

    public DialogCloseListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
