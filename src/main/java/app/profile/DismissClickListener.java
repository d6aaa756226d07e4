/*
 * Closes the given dialog and then opens the new-user dialog of the same MainActivity, moving the
 * user from one dialog to the other.
 */
package app.profile;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torvavel.dailysofttech.MainActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public DismissClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        MainActivity a = activity;
        v.setFocusable(false);
        // Dismissing first means the two dialogs are never on screen together.
        dialog.dismiss();
        a.showNewUserDialog();
    }
}
