/*
 * Acts on a dialog button according to mode, casting the target activity to match. Mode 0
 * reprocesses the current payment with flag 1 and resets the payment screen and the stored ID and
 * token. Mode 1 signs out and restores the underlined "Login" and "User" labels and the login
 * icon. Modes 2 and 3 both finish the activity. Any other mode, in ProfileActivity, reads the
 * user's record once and hands it to MarketingJoinListener.
 */
package app.profile;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;

import com.torvavel.dailysofttech.MainActivity;
import com.torvavel.dailysofttech.MyApplication;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.R;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AppCompatActivity target;
    public DialogChoiceListener(AppCompatActivity target, int mode) {
        this.mode=mode;
        this.target=target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                MainActivity a = (MainActivity) target;
                MyApplication app = a.app;
                // processPayment reads paymentToken and paymentId before they are cleared below;
                // reversing the order would pass empty strings.
                a.processPayment(app.paymentToken, 1, app.paymentId);
                a.webView.loadUrl("");
                a.registerTextView.setVisibility(View.VISIBLE);
                a.webView.setVisibility(View.GONE);
                a.rootLayout.setVisibility(View.GONE);
                a.app.paymentId="";
                a.app.paymentToken="";
                dialog.dismiss();
                break;
            }
            case 1: {
                MainActivity a = (MainActivity) target;
                a.auth.signOut();
                SpannableString loginText = new SpannableString("Login");
                // The span covers the whole text, from 0 to its length, with no flags.
                loginText.setSpan(new UnderlineSpan(), 0, loginText.length(), 0);
                a.loginTextView.setText(loginText);
                Drawable leftDrawable = ContextCompat.getDrawable(a, R.drawable.ic_baseline_login_24);
                a.loginTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                SpannableString userText = new SpannableString("User");
                userText.setSpan(new UnderlineSpan(), 0, userText.length(), 0);
                a.userNameView.setText(userText);
                break;
            }
            case 2: {
                MainActivity a = (MainActivity) target;
                a.finish();
                break;
            }
            case 3: {
                MainActivity a=(MainActivity)target;
                a.finish();
                break;
            }
            default: {
                ProfileActivity a = (ProfileActivity) target;
                String userId = a.userId;
                DatabaseReference usersRef = a.database.getReference().child("users").child(userId);
                // A single-value read, so the listener fires once rather than on every later
                // change.
                usersRef.addListenerForSingleValueEvent(new MarketingJoinListener(a, usersRef));
            }
        }
    }
}
