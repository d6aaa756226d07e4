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

    public OtpCountdownTimer(MainActivity mainActivity, TextView timer, Button button, int i) {
        super(60000L, 1000L);
        this.mode = i;
        this.activity = mainActivity;
        this.timerView = timer;
        this.resendButton = button;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                this.timerView.setText("\u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7!!");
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
    public final void onTick(long j) {
        switch (this.mode) {
            case 0:
                String time = String.valueOf(j / 1000);
                this.timerView.setText(time);
                this.activity.getClass();
                return;
            case 1:
                String time2 = String.valueOf(j / 1000);
                this.timerView.setText(time2);
                this.activity.getClass();
                return;
            case 2:
                String time3 = String.valueOf(j / 1000);
                this.timerView.setText(time3);
                this.activity.getClass();
                return;
            case 3:
                String time4 = String.valueOf(j / 1000);
                this.timerView.setText(time4);
                this.activity.getClass();
                return;
            case 4:
                String time5 = String.valueOf(j / 1000);
                this.timerView.setText(time5);
                this.activity.getClass();
                return;
            default:
                String time6 = String.valueOf(j / 1000);
                this.timerView.setText(time6);
                this.activity.getClass();
                return;
        }
    }
}
