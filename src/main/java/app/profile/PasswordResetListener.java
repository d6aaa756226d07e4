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
    public final int type;
    public final MainActivity activity;
    public final AppCompatEditText oldInput;
    public final AppCompatEditText newInput;
    public final TextView statusView;
    public final View formLayout;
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
        MainActivity activity = this.activity;
        AppCompatEditText oldInput = this.oldInput;
        View formLayout = this.formLayout;
        TextView statusView = this.statusView;
        AppCompatEditText newInput = this.newInput;
        KeyEvent.Callback target = this.target;

        switch (type) {
            case 0:
                int i2 = MainActivity.ZERO;
                v.setFocusable(false);
                Editable id5 = oldInput.getText();
                Objects.requireNonNull(id5);
                String code = id5.toString();
                if (code.equals(activity.sentCode)) {
                    ((ConstraintLayout) formLayout).setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    Query db = activity.database.getReference()
                            .child("users")
                            .orderByChild("phone_number");
                    Editable id6 = newInput.getText();
                    Objects.requireNonNull(id6);
                    String number = id6.toString();
                    Query query = db.equalTo(number);
                    query.addListenerForSingleValueEvent(new PhoneLookupListener(activity, statusView, (Button) target));
                }
                break;
            default:
                int i = MainActivity.ZERO;
                v.setFocusable(false);
                Editable id2 = oldInput.getText();
                Objects.requireNonNull(id2);
                String oldPass = id2.toString();
                Editable id3 = newInput.getText();
                Objects.requireNonNull(id3);
                String newPass = id3.toString();
                if (oldPass.equals(newPass)) {
                    statusView.setText("Please Waite.........");
                    Editable id4 = ((AppCompatEditText) formLayout).getText();
                    Objects.requireNonNull(id4);
                    String st1 = id4.toString() + "@gmail.com";

                    FirebaseFunctions rest = FirebaseFunctions.getInstance();
                    Map<String, Object> data = new HashMap<>();
                    data.put("email",st1);
                    data.put("newPassword",newPass);

                    rest.getHttpsCallable("passwordReset")
                            .call(data)
                            .addOnCompleteListener(new ResetCompleteListener(activity, statusView, (AlertDialog) target));
                }
                break;
        }
    }


}
