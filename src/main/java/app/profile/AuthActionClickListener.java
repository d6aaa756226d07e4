/*
 * Handles a click on one of two forms, and the constructor used decides which. Mode 0 reads a
 * username and password from a login dialog and checks them. It then starts an email-password
 * sign-in with the activity's Firebase Auth instance and passes the result to a
 * LoginCompleteListener. Mode 1 compares an entered code with the activity's sentCode and, on a
 * match, swaps the bottom sheet for the main layout. The fields use broad types so one set can
 * hold either mode's widgets, and each branch casts them back.
 */
package app.profile;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvavel.dailysofttech.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import login.LoginCompleteListener;

import java.util.Objects;

public final class AuthActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText emailField;
    /**
     * Holds the password EditText in mode 0 and the ConstraintLayout bottom sheet in mode 1;
     * onClick casts it to match the mode.
     */
    public final View passwordField;
    public final TextView messageView;
    /**
     * Holds the AlertDialog in mode 0 and the LinearLayout in mode 1; both implement
     * KeyEvent.Callback, so one field can carry either.
     */
    public final KeyEvent.Callback container;
    public final int mode;
    public AuthActionClickListener(MainActivity activity, EditText emailField, EditText passwordField, TextView messageView, AlertDialog dialog) {
        this.mode=0;
        this.activity=activity;
        this.emailField=emailField;
        this.passwordField=passwordField;
        this.messageView=messageView;
        this.container=dialog;
    }
    public AuthActionClickListener(MainActivity activity, AppCompatEditText emailField, ConstraintLayout bottomSheet, LinearLayout container, TextView messageView) {
        this.mode=1;
        this.activity=activity;
        this.emailField=emailField;
        this.passwordField=bottomSheet;
        this.container=container;
        this.messageView=messageView;
    }
    @Override
    public final void onClick(View view) {
        MainActivity a = this.activity;
        switch (mode) {
            case 0: {
                view.setFocusable(false);
                String strUser = Objects.requireNonNull(emailField.getText()).toString().trim();
                String strPass = Objects.requireNonNull(((EditText) passwordField).getText()).toString().trim();
                // Both values are trimmed first, so a username of only spaces counts as empty. The
                // password must have at least 6 characters after trimming, and anything else only
                // shows a toast with no sign-in.
                if (!strUser.isEmpty() && strPass.length() >= 6) {
                    a.showStatusDialog(3, "User Login...");
                    String email = strUser + "@gmail.com";
                    FirebaseAuth auth = a.auth;
                    // The completion listener gets the username, the message view and the dialog,
                    // cast back from container, to finish the login.
                    auth.signInWithEmailAndPassword(email, strPass)
                            .addOnCompleteListener(new LoginCompleteListener(a, strUser, messageView, (AlertDialog) container));
                } else {
                    Toast.makeText(a, "Some field is empty or invalid data.",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                // In mode 1, emailField holds the code input rather than an email.
                AppCompatEditText codeInput=(AppCompatEditText)this.emailField;
                view.setFocusable(false);
                Editable codeText=codeInput.getText();
                Objects.requireNonNull(codeText);
                String code = codeText.toString();
                LinearLayout mainLayout=(LinearLayout) this.container;
                // The comparison is exact and untrimmed, so a trailing space fails. A null
                // sentCode never matches, and a mismatch changes nothing on screen.
                if(code.equals(a.sentCode)){
                    ConstraintLayout bottomSheet=(ConstraintLayout) this.passwordField;
                    bottomSheet.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    messageView.setText("");
                }
                break;
            }
        }
    }
}
