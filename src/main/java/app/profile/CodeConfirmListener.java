/*
 * Confirms a code typed into a dialog, in one of two contexts chosen by mode. In mode 0, inside
 * MainActivity, a matching code builds and shows the register-user dialog. That dialog is
 * pre-filled with the phone field's text as the username, and its create button is wired to a
 * CreateUserClickListener. In any other mode, inside ProfileActivity, a match attaches a
 * BkashVerifyListener to the current user's node under "users". In both modes the code dialog is
 * dismissed only after a match, and a wrong code leaves everything unchanged.
 */
package app.profile;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.torvavel.dailysofttech.MainActivity;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.R;
import com.google.firebase.database.DatabaseReference;

import data.BkashVerifyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CodeConfirmListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast to MainActivity in mode 0 and to ProfileActivity otherwise; passing the wrong activity
     * for the mode throws ClassCastException.
     */
    public final AppCompatActivity context;
    public final AppCompatEditText codeField;
    public final AppCompatEditText phoneField;
    public final AlertDialog dialog;
    public CodeConfirmListener(AppCompatActivity context, AppCompatEditText codeField, AppCompatEditText phoneField, AlertDialog dialog, int mode) {
        this.mode=mode;
        this.context=context;
        this.codeField=codeField;
        this.phoneField=phoneField;
        this.dialog=dialog;
    }
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                MainActivity a = (MainActivity) context;
                v.setFocusable(false);
                Editable codeText = codeField.getText();
                Objects.requireNonNull(codeText);
                String enteredCode = codeText.toString();
                // Exact, untrimmed comparison with the code the activity stored.
                if (enteredCode.equals(a.sentCode)) {
                    Editable phoneText = phoneField.getText();
                    Objects.requireNonNull(phoneText);
                    // The phone text becomes the account username, which CreateUserClickListener
                    // later turns into the login email.
                    String username = phoneText.toString();
                    AlertDialog.Builder userDialogBuilder = new AlertDialog.Builder(a);
                    userDialogBuilder.setTitle("New User");
                    LayoutInflater inflater = a.getLayoutInflater();
                    View userDialogForm = inflater.inflate(R.layout.register_user, null);
                    userDialogBuilder.setView(userDialogForm);
                    final Button createUser = userDialogForm.findViewById(R.id.reg_create_button);
                    final EditText fullName = userDialogForm.findViewById(R.id.reg_fullname);
                    final EditText userMobileNo = userDialogForm.findViewById(R.id.reg_mobile);
                    EditText password = userDialogForm.findViewById(R.id.reg_password);
                    EditText rePassword = userDialogForm.findViewById(R.id.reg_repassword);
                    final TextView userNameTextview = userDialogForm.findViewById(R.id.reg_username);
                    userNameTextview.setText(username);
                    AutoCompleteTextView genderText = userDialogForm.findViewById(R.id.reg_gender);
                    // Only these two options are offered; CreateUserClickListener maps exactly
                    // "Male" to true and anything else to false.
                    List<String> gender = new ArrayList<>();
                    gender.add("Male");
                    gender.add("Female");
                    ArrayAdapter<String> adapterGender = new ArrayAdapter<>(a,
                            android.R.layout.simple_spinner_item, gender);
                    adapterGender.setDropDownViewResource(
                            android.R.layout.simple_spinner_dropdown_item);
                    genderText.setAdapter(adapterGender);
                    // Cancel only closes the dialog through DialogCloseListener in mode 0.
                    userDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(0));
                    AlertDialog userDialog = userDialogBuilder.create();
                    userDialog.show();
                    // Applied to the already shown dialog: back presses and outside touches no
                    // longer close it, leaving Cancel and the create button as the only exits.
                    userDialog.setCancelable(false);
                    userDialog.setCanceledOnTouchOutside(false);
                    // The button comes from the inflated form, and the listener also receives
                    // userDialog so it can close it after a valid submission.
                    createUser.setOnClickListener(new CreateUserClickListener(a, genderText, userMobileNo, fullName, password, rePassword, username, userDialog));
                    // The code dialog closes only once the registration dialog is already up.
                    dialog.dismiss();
                }
                break;
            }
            default: {
                ProfileActivity a = (ProfileActivity) context;
                v.setFocusable(false);
                Editable codeText = codeField.getText();
                Objects.requireNonNull(codeText);
                String enteredCode = codeText.toString();
                if (enteredCode.equals(a.sentCode)) {
                    Editable phoneText = phoneField.getText();
                    Objects.requireNonNull(phoneText);
                    String number = phoneText.toString();
                    // Points at users/<userId> in the ProfileActivity's database.
                    DatabaseReference usersRef = a.database.getReference().child("users").child(a.userId);
                    // addValueEventListener fires now and again on every later change to that node
                    // until removed; usersRef is passed so the listener can act on the same node.
                    usersRef.addValueEventListener(new BkashVerifyListener(a, number, usersRef));
                    dialog.dismiss();
                }
            }
        }
    }
}
