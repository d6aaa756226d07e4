package callbacks;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.torvavel.dailysofttech.MainActivity;

/**
 * Shows the outcome of the passwordReset function in the status text; success closes the dialog.
 */
public final class ResetCompleteListener implements OnCompleteListener {
    public final TextView statusView;
    public final AlertDialog dialog;

    /**
     * The activity argument is not kept.
     */
    public ResetCompleteListener(MainActivity activity, TextView statusView, AlertDialog dialog) {
        this.statusView = statusView;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            statusView.setText("Password changed.");
            dialog.dismiss();
        } else {
            // A failed task carries its exception. Its message is shown, and the dialog stays open
            // for another try.
            statusView.setText("Password not changed: " + task.getException().getMessage());
        }
    }
}
