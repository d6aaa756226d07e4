/*
 * Sends the first one-time code after checking the phone number typed into a reset dialog. A click
 * disables the send button. If the number matches Android's phone pattern and has at least 11
 * characters, a four-digit code goes into activity.sentCode and is sent through
 * activity.codeSender. The verify button, code field and timer are then shown and the resend
 * button is hidden. Otherwise a toast appears and the send button is enabled again. The three
 * switch branches differ only in the OtpCountdownTimer type they start.
 */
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

    /**
     * Chooses the branch: 1 starts timer type 5, 0 starts type 3, and any other value starts type
     * 1.
     */
    public final int type;
    public final MainActivity activity;
    /**
     * The button this listener is set on in MainButtonListener. It is kept so the handler can
     * disable it and re-enable it.
     */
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

        switch (type) {
            default:
                v.setFocusable(false);
                // Disabled before the number is checked. Only the rejection path enables it again,
                // so after a successful send the button stays disabled and codes are sent again
                // through the resend button.
                sendButton.setEnabled(false);
                Editable phoneText2 = phoneInput.getText();
                Objects.requireNonNull(phoneText2);
                String number = phoneText2.toString();
                // Both checks must pass. Patterns.PHONE allows separators such as spaces, dashes,
                // dots, brackets and a leading plus, and the length counts those characters too.
                // So a number with separators that reaches 11 characters can pass, while a plain
                // 10-digit number is rejected.
                if (Patterns.PHONE.matcher(number).matches() && number.length() >= 11) {
                    RequestQueue queue = Volley.newRequestQueue(activity.getApplicationContext());
                    // nextInt(9000) + 1000 yields 1000 to 9999; for example, 0 becomes "1000". The
                    // result replaces any earlier sentCode.
                    activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                    activity.codeSender.sendCode(queue, activity.sentCode, number);
                    verifyButton.setVisibility(View.VISIBLE);
                    codeInput.setVisibility(View.VISIBLE);
                    timerView.setVisibility(View.VISIBLE);
                    resendButton.setVisibility(View.GONE);
                    // Timer type 1 for this default branch. The case 1 and case 0 branches below
                    // start types 5 and 3.
                    OtpCountdownTimer timer = new OtpCountdownTimer(activity, timerView,  resendButton, 1);
                    timer.start();
                } else {
                    // No code is made on this path, so sentCode keeps its previous value.
                    Toast.makeText(activity, "Invalid Phone Number", Toast.LENGTH_LONG).show();
                    sendButton.setEnabled(true);
                }
                break;
            case 1:
                v.setFocusable(false);
                sendButton.setEnabled(false);
                Editable phoneText3 = phoneInput.getText();
                Objects.requireNonNull(phoneText3);
                String number3 = phoneText3.toString();
                if (Patterns.PHONE.matcher(number3).matches() && number3.length() >= 11) {
                    RequestQueue queue = Volley.newRequestQueue(activity.getApplicationContext());
                    activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                    activity.codeSender.sendCode(queue, activity.sentCode, number3);
                    verifyButton.setVisibility(View.VISIBLE);
                    codeInput.setVisibility(View.VISIBLE);
                    timerView.setVisibility(View.VISIBLE);
                    resendButton.setVisibility(View.GONE);
                    OtpCountdownTimer timer = new OtpCountdownTimer(activity, timerView, resendButton, 5);
                    timer.start();
                } else {
                    Toast.makeText(activity, "Invalid Phone Number", Toast.LENGTH_LONG).show();
                    sendButton.setEnabled(true);
                }
                break;
            case 0:
                v.setFocusable(false);
                sendButton.setEnabled(false);
                Editable phoneText = phoneInput.getText();
                Objects.requireNonNull(phoneText);
                String number1 = phoneText.toString();
                if (Patterns.PHONE.matcher(number1).matches() && number1.length() >= 11) {
                    RequestQueue queue1 = Volley.newRequestQueue(activity.getApplicationContext());
                    activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                    activity.codeSender.sendCode(queue1, activity.sentCode, number1);
                    verifyButton.setVisibility(View.VISIBLE);
                    codeInput.setVisibility(View.VISIBLE);
                    timerView.setVisibility(View.VISIBLE);
                    resendButton.setVisibility(View.GONE);
                    OtpCountdownTimer timer1 = new OtpCountdownTimer(activity, timerView,  resendButton, 3);
                    timer1.start();
                } else {
                    Toast.makeText(activity, "Invalid Phone Number", Toast.LENGTH_LONG).show();
                    sendButton.setEnabled(true);
                }
                break;

        }
    }
}
