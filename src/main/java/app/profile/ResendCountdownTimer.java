/*
 * Counts down 60 seconds in one-second steps while a sent code waits to be entered, and shows the
 * seconds left in a label. When it ends, it shows a fixed message, sets the activity's sentCode to
 * null and makes the resend button visible again. Both types behave the same.
 */
package app.profile;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvavel.dailysofttech.ProfileActivity;

public final class ResendCountdownTimer extends CountDownTimer {
    public final int type;
    public final ProfileActivity activity;
    public final TextView label;
    public final Button button;

    public ResendCountdownTimer(ProfileActivity activity, TextView label, Button button, int type) {
        // 60000 ms in total, with onTick called about every 1000 ms.
        super(60000L, 1000L);
        this.type = type;
        this.activity = activity;
        this.label = label;
        this.button = button;
    }

    @Override
    public final void onFinish() {
        switch (this.type) {

            case 0:
                // Time is up: drop the sent code so that no entry matches
                this.label.setText("\u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7!!");
                this.activity.sentCode = null;
                this.button.setVisibility(View.VISIBLE);
                return;

            default:
                this.label.setText("\u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7!!");
                this.activity.sentCode = null;
                this.button.setVisibility(View.VISIBLE);
                return;

        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.type) {

            case 0:
                // Integer division rounds down, so 59400 ms left shows as 59.
                this.label.setText(String.valueOf(millisUntilFinished / 1000));
                return;

            default:
                this.label.setText(String.valueOf(millisUntilFinished / 1000));
                return;

        }
    }
}
