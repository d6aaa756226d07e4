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

import verification.SmsCodeSender;

public final class OtpSendListener implements View.OnClickListener {
    public final int type;
    public final ProfileActivity activity;
    public final AppCompatEditText phoneInput;
    public final Button sendButton;
    public final AppCompatEditText codeInput;
    public final TextView timerText;
    public final Button resendButton;

    public OtpSendListener(ProfileActivity profileActivity, AppCompatEditText appCompatEditText, Button button, AppCompatEditText appCompatEditText2, TextView textView, Button button2, int i) {
        this.type = i;
        this.activity = profileActivity;
        this.phoneInput = appCompatEditText;
        this.sendButton = button;
        this.codeInput = appCompatEditText2;
        this.timerText = textView;
        this.resendButton = button2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {

            case 0:
                ProfileActivity profileActivity = this.activity;
                AppCompatEditText appCompatEditText = this.phoneInput;
                Button button = this.sendButton;
                AppCompatEditText appCompatEditText2 = this.codeInput;
                TextView textView = this.timerText;
                Button button2 = this.resendButton;
                int i = ProfileActivity.CURRENT_VERSION;
                profileActivity.getClass();
                view.setFocusable(false);
                RequestQueue ident = Volley.newRequestQueue(profileActivity.getApplicationContext());
                profileActivity.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                String mobile = Objects.requireNonNull(appCompatEditText.getText()).toString();
                SmsCodeSender codeSender = profileActivity.codeSender;
                String str = profileActivity.sentCode;
                codeSender.getClass();
                SmsCodeSender.sendCode(ident, str, mobile);
                button.setVisibility(0);
                appCompatEditText2.setVisibility(0);
                textView.setVisibility(0);
                button2.setVisibility(8);
                new ResendCountdownTimer(profileActivity, textView, button2, 0).start();
                return;

            default:
                ProfileActivity profileActivity2 = this.activity;
                AppCompatEditText appCompatEditText3 = this.phoneInput;
                Button button3 = this.sendButton;
                AppCompatEditText appCompatEditText4 = this.codeInput;
                TextView textView2 = this.timerText;
                Button codeCardView = this.resendButton;
                int i2 = ProfileActivity.CURRENT_VERSION;
                profileActivity2.getClass();
                view.setFocusable(false);
                final RequestQueue helper = Volley.newRequestQueue(profileActivity2.getApplicationContext());
                profileActivity2.sentCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
                final String phoneNum = Objects.requireNonNull(appCompatEditText3.getText()).toString();
                SmsCodeSender preferenceStore = profileActivity2.codeSender;
                String query = profileActivity2.sentCode;
                preferenceStore.getClass();
                SmsCodeSender.sendCode(helper, query, phoneNum);
                button3.setVisibility(0);
                appCompatEditText4.setVisibility(0);
                textView2.setVisibility(0);
                codeCardView.setVisibility(8);
                new ResendCountdownTimer(profileActivity2, textView2, codeCardView, 1).start();
                return;
        }
    }
}
