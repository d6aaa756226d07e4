package app.profile;

import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.torvavel.dailysofttech.MainActivity;

import java.security.SecureRandom;
import java.util.Objects;

public final class PhoneVerifyListener implements View.OnClickListener {

    public final int type;
    public final MainActivity activity;
    public final Button sendButton;
    public final AppCompatEditText phoneInput;
    public final Button verifyButton;
    public final AppCompatEditText codeInput;
    public final TextView timerView;
    public final Button resendButton;

    public PhoneVerifyListener(MainActivity activity, Button sendButton, AppCompatEditText phoneInput, Button verifyButton, AppCompatEditText codeInput, TextView timerView, Button resendButton, int type) {
        this.type = type;
        this.activity = activity;
        this.sendButton = sendButton;
        this.phoneInput = phoneInput;
        this.verifyButton = verifyButton;
        this.codeInput = codeInput;
        this.timerView = timerView;
        this.resendButton = resendButton;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        Button sendButton = this.sendButton;
        AppCompatEditText phoneInput = this.phoneInput;
        Button verifyButton = this.verifyButton;
        View codeInput = this.codeInput;
        TextView timerView = this.timerView;
        Button resendButton = this.resendButton;

        switch (type) {
            default:
                int i2 = MainActivity.ZERO;
                v.setFocusable(false);
                sendButton.setEnabled(false);
                Editable id2 = phoneInput.getText();
                Objects.requireNonNull(id2);
                String number = id2.toString();
                if (Patterns.PHONE.matcher(number).matches() && number.length() >= 11) {
                    RequestQueue sec = Volley.newRequestQueue(activity.getApplicationContext());
                    activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                    activity.codeSender.sendCode(sec, activity.sentCode, number);
                    verifyButton.setVisibility(View.VISIBLE);
                    codeInput.setVisibility(View.VISIBLE);
                    timerView.setVisibility(View.VISIBLE);
                    resendButton.setVisibility(View.GONE);
                    OtpCountdownTimer count = new OtpCountdownTimer(activity, timerView,  resendButton, 1);
                    count.start();
                } else {
                    Toast.makeText(activity, "Invalid Phone Number", Toast.LENGTH_LONG).show();
                    sendButton.setEnabled(true);
                }
                break;
            case 1:
                int i3 = MainActivity.ZERO;
                v.setFocusable(false);
                sendButton.setEnabled(false);
                Editable id3 = phoneInput.getText();
                Objects.requireNonNull(id3);
                String number3 = id3.toString();
                if (Patterns.PHONE.matcher(number3).matches() && number3.length() >= 11) {
                    RequestQueue sec = Volley.newRequestQueue(activity.getApplicationContext());
                    activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                    activity.codeSender.sendCode(sec, activity.sentCode, number3);
                    verifyButton.setVisibility(View.VISIBLE);
                    codeInput.setVisibility(View.VISIBLE);
                    timerView.setVisibility(View.VISIBLE);
                    resendButton.setVisibility(View.GONE);
                    OtpCountdownTimer count = new OtpCountdownTimer(activity, timerView, resendButton, 5);
                    count.start();
                } else {
                    Toast.makeText(activity, "Invalid Phone Number", Toast.LENGTH_LONG).show();
                    sendButton.setEnabled(true);
                }
                break;
            case 0:
                int i = MainActivity.ZERO;
                v.setFocusable(false);
                sendButton.setEnabled(false);
                Editable id = phoneInput.getText();
                Objects.requireNonNull(id);
                String number1 = id.toString();
                if (Patterns.PHONE.matcher(number1).matches() && number1.length() >= 11) {
                    RequestQueue sec1 = Volley.newRequestQueue(activity.getApplicationContext());
                    activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                    activity.codeSender.sendCode(sec1, activity.sentCode, number1);
                    verifyButton.setVisibility(View.VISIBLE);
                    codeInput.setVisibility(View.VISIBLE);
                    timerView.setVisibility(View.VISIBLE);
                    resendButton.setVisibility(View.GONE);
                    OtpCountdownTimer count1 = new OtpCountdownTimer(activity, timerView,  resendButton, 3);
                    count1.start();
                } else {
                    Toast.makeText(activity, "Invalid Phone Number", Toast.LENGTH_LONG).show();
                    sendButton.setEnabled(true);
                }
                break;

        }
    }
}
