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

    public final int type;
    public final MainActivity activity;
    public final AppCompatEditText input;
    public final Button sendButton;
    public final AppCompatEditText confirmInput;
    public final TextView timerView;
    public final Button resendButton;

    public OtpResendListener(MainActivity activity, AppCompatEditText input, Button sendButton, AppCompatEditText confirmInput, TextView timerView, Button resendButton, int type) {
        this.type = type;
        this.activity = activity;
        this.input = input;
        this.sendButton = sendButton;
        this.confirmInput = confirmInput;
        this.timerView = timerView;
        this.resendButton = resendButton;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this. activity;
        AppCompatEditText input = this. input;
        View sendButton = this. sendButton;
        View confirmInput = this. confirmInput;
        TextView timerView = this.timerView;
        Button resendButton = this. resendButton;

        switch (type) {
            default:
                int i2 = MainActivity.ZERO;
                v.setFocusable(false);
                RequestQueue sec2 = Volley.newRequestQueue(activity.getApplicationContext());
                activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                Editable id2 = input.getText();
                Objects.requireNonNull(id2);
                String codeId2 = id2.toString();
                activity.codeSender.sendCode(sec2, activity.sentCode, codeId2);
                sendButton.setVisibility(View.VISIBLE);
                confirmInput.setVisibility(View.VISIBLE);
                timerView.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                OtpCountdownTimer count2 = new OtpCountdownTimer(activity, timerView, resendButton, 0);
                count2.start();
                break;
            case 1:
                int i4 = MainActivity.ZERO;
                v.setFocusable(false);
                RequestQueue sec4 = Volley.newRequestQueue(activity.getApplicationContext());
                activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                Editable id4 = input.getText();
                Objects.requireNonNull(id4);
                String codeId4 = id4.toString();
                activity.codeSender.sendCode(sec4, activity.sentCode, codeId4);
                sendButton.setVisibility(View.VISIBLE);
                confirmInput.setVisibility(View.VISIBLE);
                timerView.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                OtpCountdownTimer count4 = new OtpCountdownTimer(activity, timerView, resendButton, 4);
                count4.start();
                break;
            case 0:
                int i3 = MainActivity.ZERO;
                v.setFocusable(false);
                RequestQueue sec3 = Volley.newRequestQueue(activity.getApplicationContext());
                activity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                Editable id3 = input.getText();
                Objects.requireNonNull(id3);
                String codeId3 = id3.toString();
                activity.codeSender.sendCode(sec3, activity.sentCode, codeId3);
                sendButton.setVisibility(View.VISIBLE);
                confirmInput.setVisibility(View.VISIBLE);
                timerView.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                OtpCountdownTimer count3 = new OtpCountdownTimer(activity, timerView, resendButton, 2);
                count3.start();
                break;

        }
    }
}
