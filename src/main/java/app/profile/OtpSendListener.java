/*
 * Sends a one-time code to the entered phone number and switches the form to code entry. The code
 * is kept in the activity's sentCode, which ResendCountdownTimer clears when its 60 seconds run
 * out. The resend button is hidden until then, and the confirm button, code input and timer label
 * are shown. Both types run the same steps and differ only in the type passed to the timer.
 */
package app.profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.torvavel.dailysofttech.ProfileActivity;

import java.security.SecureRandom;
import java.util.Objects;

public final class OtpSendListener implements View.OnClickListener {
    public final int type;
    public final ProfileActivity activity;
    public final AppCompatEditText phoneInput;
    public final Button confirmButton;
    public final AppCompatEditText codeInput;
    public final TextView timerText;
    public final Button resendButton;

    public OtpSendListener(ProfileActivity activity, AppCompatEditText phoneInput, Button confirmButton, AppCompatEditText codeInput, TextView timerText, Button resendButton, int type) {
        this.type = type;
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.confirmButton = confirmButton;
        this.codeInput = codeInput;
        this.timerText = timerText;
        this.resendButton = resendButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {

            case 0:
                view.setFocusable(false);
                // A new Volley queue is made on each click from the application context, and
                // sendCode is given that queue.
                RequestQueue queue = Volley.newRequestQueue(activity.getApplicationContext());
                // nextInt(9000) returns 0 to 8999, so adding 1000 always gives a four-digit code
                // from 1000 to 9999; for example 4321 becomes 5321.
                activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                String mobile = Objects.requireNonNull(phoneInput.getText()).toString();
                activity.codeSender.sendCode(queue, activity.sentCode, mobile);
                confirmButton.setVisibility(View.VISIBLE);
                codeInput.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.VISIBLE);
                // The resend button stays hidden until the timer's onFinish makes it visible
                // again.
                resendButton.setVisibility(View.GONE);
                // The countdown starts right after sending, so the stored code expires 60 seconds
                // from now.
                new ResendCountdownTimer(activity, timerText, resendButton, 0).start();
                return;

            default:
                view.setFocusable(false);
                final RequestQueue queue2 = Volley.newRequestQueue(activity.getApplicationContext());
                activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                final String phoneNum = Objects.requireNonNull(phoneInput.getText()).toString();
                activity.codeSender.sendCode(queue2, activity.sentCode, phoneNum);
                confirmButton.setVisibility(View.VISIBLE);
                codeInput.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                new ResendCountdownTimer(activity, timerText, resendButton, 1).start();
                return;
        }
    }
}
