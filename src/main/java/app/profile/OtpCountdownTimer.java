/*
 * Sixty-second countdown for MainActivity's one-time code screen. Each second it writes the
 * remaining seconds to timerView. On expiry it shows a fixed message, sets the activity's sentCode
 * to null and makes the resend button visible. The mode value selects a switch branch, but every
 * branch runs the same steps.
 */
package app.profile;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvavel.dailysofttech.MainActivity;

public final class OtpCountdownTimer extends CountDownTimer {
    public final int mode;
    public final MainActivity activity;
    public final TextView timerView;
    public final Button resendButton;

    public OtpCountdownTimer(MainActivity activity, TextView timerView, Button resendButton, int mode) {
        // 60000 ms in total with a 1000 ms interval, so onTick fires about once a second until
        // onFinish.
        super(60000L, 1000L);
        this.mode = mode;
        this.activity = activity;
        this.timerView = timerView;
        this.resendButton = resendButton;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                this.timerView.setText("\u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7!!");
                // Nulling sentCode on expiry leaves the activity with no stored code until one is
                // set again; the resend button shown next offers that path.
                this.activity.sentCode = null;
                this.resendButton.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.timerView.setText("\u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7!!");
                this.activity.sentCode = null;
                this.resendButton.setVisibility(View.VISIBLE);
                return;
            case 2:
                this.timerView.setText("\u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7!!");
                this.activity.sentCode = null;
                this.resendButton.setVisibility(View.VISIBLE);
                return;
            case 3:
                this.timerView.setText("\u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7!!");
                this.activity.sentCode = null;
                this.resendButton.setVisibility(View.VISIBLE);
                return;
            case 4:
                this.timerView.setText("\u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7!!");
                this.activity.sentCode = null;
                this.resendButton.setVisibility(View.VISIBLE);
                return;
            default:
                this.timerView.setText("\u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7!!");
                this.activity.sentCode = null;
                this.resendButton.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                // Integer division drops the fraction, so 45999 ms left shows "45" and 999 ms
                // shows "0".
                this.timerView.setText(String.valueOf(millisUntilFinished / 1000));
                return;
            case 1:
                this.timerView.setText(String.valueOf(millisUntilFinished / 1000));
                return;
            case 2:
                this.timerView.setText(String.valueOf(millisUntilFinished / 1000));
                return;
            case 3:
                this.timerView.setText(String.valueOf(millisUntilFinished / 1000));
                return;
            case 4:
                this.timerView.setText(String.valueOf(millisUntilFinished / 1000));
                return;
            default:
                this.timerView.setText(String.valueOf(millisUntilFinished / 1000));
                return;
        }
    }
}
