/*
 * Finishes account creation once the Firebase Auth task completes. On success it passes username
 * and password to CryptoHelper.encrypt. It then queries users whose phone_number equals the
 * referrer's number and gives the result, the new user and the profile details to
 * RegistrationListener. On failure it dismisses the progress dialog and shows a toast, treating an
 * existing-account collision apart from other errors.
 */
package app.profile;

import android.widget.Toast;

import com.torvavel.dailysofttech.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;

import security.CryptoHelper;

import java.security.GeneralSecurityException;
import java.util.Objects;

public final class UserCreateCompleteListener implements OnCompleteListener {
    public final MainActivity activity;
    public final String password;
    public final String username;
    /**
     * Holds the fixed fallback number when the form's phone field was left empty.
     */
    public final String referrerPhone;
    public final boolean isMale;
    public final String displayName;

    public UserCreateCompleteListener(MainActivity activity, String password, String username, String referrerPhone, boolean isMale, String displayName) {
        this.activity = activity;
        this.password = password;
        this.username = username;
        this.referrerPhone = referrerPhone;
        this.isMale = isMale;
        this.displayName = displayName;
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity a=this.activity;
        if (task.isSuccessful()) {
            FirebaseUser user = a.auth.getCurrentUser();
            String encryptedCode = "";
            try {
                encryptedCode = CryptoHelper.encrypt(username,password);
            } catch (GeneralSecurityException ignored) {}
            // orderByChild with equalTo delivers all users with that number in one single-value
            // event, whether there are zero, one or several matches.
            a.database.getReference().child("users").orderByChild("phone_number").equalTo(referrerPhone)
                    .addListenerForSingleValueEvent(new RegistrationListener(a,user,username,isMale,displayName,encryptedCode));
        } else {
            a.progressDialog.dismiss();
            // A collision only shows a toast; other errors also show status dialog 4.
            if(task.getException() instanceof FirebaseAuthUserCollisionException) {
                Toast.makeText(a.getApplicationContext(), "User already exists with this email", Toast.LENGTH_SHORT).show();
            }else{
                Exception exception = task.getException();
                // Throws NullPointerException if a failed task carries no exception.
                Objects.requireNonNull(exception);
                Toast.makeText(a.getApplicationContext(), "Failed to create user: "+exception.getMessage(), Toast.LENGTH_SHORT).show();
                a.showStatusDialog(4,"");
            }
        }
    }
}
