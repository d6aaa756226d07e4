/*
 * Handles the verify step of both reset dialogs built by MainButtonListener, with the constructor
 * choosing the mode. In mode 0, the typed code is compared with activity.sentCode. On a match, the
 * form is hidden and a single-value Firebase query looks for users whose phone_number equals the
 * typed number, handing the result to PhoneLookupListener. In mode 1, the two password fields must
 * be equal, and the password is sent with an email built from the user id to the passwordReset
 * callable function, whose result goes to ResetCompleteListener. Input that fails either check
 * leaves the screen unchanged.
 */
package app.profile;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.ResetCompleteListener;
import com.torvavel.dailysofttech.MainActivity;
import com.google.firebase.database.Query;
import com.google.firebase.functions.FirebaseFunctions;

import lookup.PhoneLookupListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class PasswordResetListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 1 by the overload taking an AlertDialog, 0 by the one taking a
     * Button.
     */
    public final int type;
    public final MainActivity activity;
    public final AppCompatEditText oldInput;
    public final AppCompatEditText newInput;
    public final TextView statusView;
    /**
     * In mode 1 this is the EditText holding the user id; in mode 0 it is the id layout to hide.
     * onClick casts it to match the mode.
     */
    public final View formLayout;
    /**
     * Holds the AlertDialog in mode 1 or the Button in mode 0. Both implement KeyEvent.Callback,
     * and onClick casts back to the right one.
     */
    public final KeyEvent.Callback target;

    public PasswordResetListener(MainActivity activity, AppCompatEditText oldInput, AppCompatEditText newInput, TextView statusView, AppCompatEditText formLayout, AlertDialog target) {
        this.type = 1;
        this.activity = activity;
        this.oldInput = oldInput;
        this.newInput = newInput;
        this.statusView = statusView;
        this.formLayout = formLayout;
        this.target = target;
    }

    /**
     * In this overload oldInput is the code field and newInput is the phone number field.
     */
    public PasswordResetListener(MainActivity activity, AppCompatEditText oldInput, ConstraintLayout formLayout, TextView statusView, AppCompatEditText newInput, Button target) {
        this.type = 0;
        this.activity = activity;
        this.oldInput = oldInput;
        this.formLayout = formLayout;
        this.statusView = statusView;
        this.newInput = newInput;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {
            case 0:
                v.setFocusable(false);
                Editable codeText = oldInput.getText();
                Objects.requireNonNull(codeText);
                String code = codeText.toString();
                // An exact string match, so the input must be the same four digits. A wrong or
                // empty code does nothing and shows no message.
                if (code.equals(activity.sentCode)) {
                    ((ConstraintLayout) formLayout).setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    Query usersByPhone = activity.database.getReference()
                            .child("users")
                            .orderByChild("phone_number");
                    Editable phoneText = newInput.getText();
                    Objects.requireNonNull(phoneText);
                    String number = phoneText.toString();
                    // equalTo on the phone_number ordering matches only values equal to the typed
                    // text. The same digits written with a different prefix or separators will not
                    // match.
                    Query query = usersByPhone.equalTo(number);
                    query.addListenerForSingleValueEvent(new PhoneLookupListener(activity, statusView, (Button) target));
                }
                break;
            default:
                v.setFocusable(false);
                Editable oldPassText = oldInput.getText();
                Objects.requireNonNull(oldPassText);
                String oldPass = oldPassText.toString();
                Editable newPassText = newInput.getText();
                Objects.requireNonNull(newPassText);
                String newPass = newPassText.toString();
                // Both fields must hold the same text; otherwise nothing happens and the status
                // text is left as it was.
                if (oldPass.equals(newPass)) {
                    statusView.setText("Please Waite.........");
                    Editable userIdText = ((AppCompatEditText) formLayout).getText();
                    Objects.requireNonNull(userIdText);
                    // The user id text followed by "@gmail.com" becomes the email sent to the
                    // function.
                    String email = userIdText.toString() + "@gmail.com";

                    FirebaseFunctions functions = FirebaseFunctions.getInstance();
                    Map<String, Object> data = new HashMap<>();
                    data.put("email",email);
                    data.put("newPassword",newPass);

                    // The returned Task completes on success and on failure alike. Both cases
                    // reach ResetCompleteListener with the status view and the dialog.
                    functions.getHttpsCallable("passwordReset")
                            .call(data)
                            .addOnCompleteListener(new ResetCompleteListener(activity, statusView, (AlertDialog) target));
                }
                break;
        }
    }


}
