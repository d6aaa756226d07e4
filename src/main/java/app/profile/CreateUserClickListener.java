/*
 * Validates the registration form and creates a Firebase Auth account. It reads gender, phone,
 * full name and both password fields, trimming each. With name and gender filled, it checks
 * password length and then match, and the first failure shows a long toast. On success it shows a
 * status dialog and derives the email from the username. It hands the result of
 * createUserWithEmailAndPassword to UserCreateCompleteListener and then closes the form.
 */
package app.profile;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.torvavel.dailysofttech.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

public final class CreateUserClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AutoCompleteTextView genderInput;
    public final EditText phoneField;
    public final EditText nameField;
    public final EditText passwordField;
    public final EditText rePasswordField;
    /**
     * Set from the verified phone number when the listener is built, not read from the form.
     */
    public final String username;
    public final AlertDialog dialog;
    public CreateUserClickListener(MainActivity activity, AutoCompleteTextView genderInput, EditText phoneField, EditText nameField, EditText passwordField, EditText rePasswordField, String username, AlertDialog dialog) {
        this.activity=activity;
        this.genderInput=genderInput;
        this.phoneField=phoneField;
        this.nameField=nameField;
        this.passwordField=passwordField;
        this.rePasswordField=rePasswordField;
        this.username=username;
        this.dialog=dialog;
    }
    @Override
    public final void onClick(View view) {
        MainActivity a=this.activity;
        view.setFocusable(false);
        String gender = this.genderInput.getText().toString().trim();
        Editable phNoRaw = phoneField.getText();
        Objects.requireNonNull(phNoRaw);
        String phNo = phNoRaw.toString().trim();
        Editable fullNameRaw = nameField.getText();
        Objects.requireNonNull(fullNameRaw);
        String fullName = fullNameRaw.toString().trim();
        Editable strPassRaw = passwordField.getText();
        Objects.requireNonNull(strPassRaw);
        String strPass = strPassRaw.toString().trim();
        Editable strRePassRaw = rePasswordField.getText();
        Objects.requireNonNull(strRePassRaw);
        String strRePass = strRePassRaw.toString().trim();
        // An empty name or gender does nothing at all: no toast is shown and the form stays open.
        if(!fullName.isEmpty() && !gender.isEmpty()){
            // Length counts characters after trimming, so "12345 " (5 characters once trimmed) is
            // rejected.
            if(strPass.length()<6){
                CharSequence text = "Password minimum 6 digits ";
                int duration = Toast.LENGTH_LONG;
                Context cntxt = a.getApplicationContext();
                Toast toast = Toast.makeText(cntxt, text, duration);
                toast.show();
            } else if (!strPass.equals(strRePass)){
                CharSequence text = "Password and Re-password not equal.";
                int duration = Toast.LENGTH_LONG;
                Context cntxt = a.getApplicationContext();
                Toast toast = Toast.makeText(cntxt, text, duration);
                toast.show();
            } else {
                boolean gen = false;
                // Only the exact text "Male" gives true; "male" or "Female" gives false.
                if (gender.equals("Male")) {
                    gen = true;
                }
                a.showStatusDialog(3, "User Creating..");
                // Fallback phone number when none was entered
                if(phNo.isEmpty()){
                    phNo="01700000000";
                }
                // Same username-to-email derivation as the login path, so an account created here
                // can sign in there.
                String email = username + "@gmail.com";
                FirebaseAuth auth = a.auth;
                // phNo becomes referrerPhone, which UserCreateCompleteListener matches against
                // phone_number under users.
                auth.createUserWithEmailAndPassword(email, strPass)
                        .addOnCompleteListener(new UserCreateCompleteListener(a, strPass, username, phNo, gen, fullName));
                // The form closes as soon as the request starts, before its outcome is known;
                // UserCreateCompleteListener reports any failure.
                dialog.dismiss();
            }
        }
    }
}
