/*
 * Sends a fresh one-time code when the resend button is pressed. Each click makes a new four-digit
 * code, stores it in activity.sentCode and sends it through activity.codeSender to the number in
 * phoneInput. It then shows the verify button, code field and timer, hides the resend button and
 * starts an OtpCountdownTimer. The three switch branches do the same work and differ only in the
 * timer type: 0 for default, 4 for type 1 and 2 for type 0.
 */
package app.profile;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.torvavel.dailysofttech.MainActivity;

import java.security.SecureRandom;
import java.util.Objects;

public final class OtpResendListener implements View.OnClickListener {

    /**
     * Picks the branch and so the timer type. MainButtonListener passes 1 for the first reset
     * dialog and 0 for the second.
     */
    public final int type;
    public final MainActivity activity;
    public final AppCompatEditText phoneInput;
    public final Button verifyButton;
    public final AppCompatEditText codeInput;
    public final TextView timerView;
    /**
     * This is the same button this listener is attached to in MainButtonListener. It is hidden on
     * click and also given to the timer.
     */
    public final Button resendButton;

    public OtpResendListener(MainActivity activity, AppCompatEditText phoneInput, Button verifyButton, AppCompatEditText codeInput, TextView timerView, Button resendButton, int type) {
        this.type = type;
        this.activity = activity;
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
                // The clicked view stops taking focus. The same steps repeat in each branch.
                v.setFocusable(false);
                // A new Volley queue is built from the application context on every click.
                RequestQueue queue2 = Volley.newRequestQueue(activity.getApplicationContext());
                // nextInt(9000) returns 0 to 8999, so adding 1000 gives 1000 to 9999: for example,
                // 0 becomes "1000" and 8999 becomes "9999". Overwriting sentCode means an earlier
                // code no longer equals it.
                activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                Editable phoneText2 = phoneInput.getText();
                // Throws NullPointerException if the field holds no Editable. Unlike
                // PhoneVerifyListener, this class does not check the number's format again.
                Objects.requireNonNull(phoneText2);
                String number2 = phoneText2.toString();
                activity.codeSender.sendCode(queue2, activity.sentCode, number2);
                verifyButton.setVisibility(View.VISIBLE);
                codeInput.setVisibility(View.VISIBLE);
                timerView.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                // Timer type 0 for this default branch. The case 1 and case 0 branches below start
                // types 4 and 2.
                OtpCountdownTimer timer2 = new OtpCountdownTimer(activity, timerView, resendButton, 0);
                timer2.start();
                break;
            case 1:
                v.setFocusable(false);
                RequestQueue queue4 = Volley.newRequestQueue(activity.getApplicationContext());
                activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                Editable phoneText4 = phoneInput.getText();
                Objects.requireNonNull(phoneText4);
                String number4 = phoneText4.toString();
                activity.codeSender.sendCode(queue4, activity.sentCode, number4);
                verifyButton.setVisibility(View.VISIBLE);
                codeInput.setVisibility(View.VISIBLE);
                timerView.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                OtpCountdownTimer timer4 = new OtpCountdownTimer(activity, timerView, resendButton, 4);
                timer4.start();
                break;
            case 0:
                v.setFocusable(false);
                RequestQueue queue3 = Volley.newRequestQueue(activity.getApplicationContext());
                activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                Editable phoneText3 = phoneInput.getText();
                Objects.requireNonNull(phoneText3);
                String number3 = phoneText3.toString();
                activity.codeSender.sendCode(queue3, activity.sentCode, number3);
                verifyButton.setVisibility(View.VISIBLE);
                codeInput.setVisibility(View.VISIBLE);
                timerView.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                OtpCountdownTimer timer3 = new OtpCountdownTimer(activity, timerView, resendButton, 2);
                timer3.start();
                break;

        }
    }
}
