package login;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.torvavel.dailysofttech.MainActivity;

import app.profile.PaymentResponseHandler;

/**
 * Ends a log-in: on success closes the dialog and loads users/<uid> (a user with no record gets the
 * new-user dialog); on failure shows why in the dialog's message line.
 */
public final class LoginCompleteListener implements OnCompleteListener {
    public final MainActivity activity;
    public final String userId;
    public final TextView message;
    public final AlertDialog dialog;

    public LoginCompleteListener(MainActivity activity, String userId, TextView message, AlertDialog dialog) {
        this.activity = activity;
        this.userId = userId;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(Task task) {
        // Closes whatever the outcome.
        activity.progressDialog.dismiss();
        if (task.isSuccessful()) {
            // Only the login dialog closes on success; on failure it stays open for another try.
            dialog.dismiss();
            String uid = activity.auth.getCurrentUser().getUid();
            // Read once, not watched; PaymentResponseHandler opens the new-user dialog when
            // users/<uid> has no record.
            activity.database.getReference("users").child(uid)
                    .addListenerForSingleValueEvent(new PaymentResponseHandler(activity, uid));
        } else {
            // The id tried comes first, so the user sees which account the error is for.
            message.setText(userId + ": " + task.getException().getMessage());
        }
    }
}
