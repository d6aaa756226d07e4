/*
 * Handles the confirming button of a payment dialog, reaching the activity through the
 * PaymentResponseHandler that created it. It submits the purchase for the signed-in user with the
 * given transaction ID. It then resets the payment view and clears the payment ID and token held
 * in MyApplication.
 */
package app.profile;

import android.content.DialogInterface;
import android.view.View;

import com.torvavel.dailysofttech.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

public final class ConfirmPaymentClickListener implements DialogInterface.OnClickListener {
    public final PaymentResponseHandler handler;
    public final String trxId;

    public ConfirmPaymentClickListener(PaymentResponseHandler handler, String trxId) {
        this.handler = handler;
        this.trxId = trxId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Throws NullPointerException when nobody is signed in, before anything is submitted.
        Objects.requireNonNull(user);
        String userId = user.getUid();
        MainActivity a = handler.activity;
        a.submitBuyCaf(this.trxId, userId);
        // An empty URL, hidden WebView and root layout, and a visible register label return the
        // screen to its idle state. DialogChoiceListener mode 0 and TransactionStatusListener mode
        // 0 perform the same reset.
        a.webView.loadUrl("");
        a.registerTextView.setVisibility(View.VISIBLE);
        a.webView.setVisibility(View.GONE);
        a.rootLayout.setVisibility(View.GONE);
        a.app.paymentId = "";
        a.app.paymentToken = "";
        dialog.dismiss();
    }
}
