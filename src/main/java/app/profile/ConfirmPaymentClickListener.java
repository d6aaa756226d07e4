package app.profile;

import android.content.DialogInterface;
import android.view.View;

import com.torvavel.dailysofttech.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

public final class ConfirmPaymentClickListener implements DialogInterface.OnClickListener {
    public final ExecutePaymentListener handler;
    public final String paymentId;

    public ConfirmPaymentClickListener(ExecutePaymentListener handler, String paymentId) {
        this.handler = handler;
        this.paymentId = paymentId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ExecutePaymentListener h = this.handler;
        J1.m_2 user = FirebaseAuth.getInstance().f_2;
        Objects.requireNonNull(user);
        String userId = ((K1.d_2) user).b.a;
        MainActivity a = h.activity;
        a.submitBuyCaf(this.paymentId, userId);
        a.webView.loadUrl("");
        a.registerTextView.setVisibility(View.VISIBLE);
        a.webView.setVisibility(View.GONE);
        a.rootLayout.setVisibility(View.GONE);
        a.app.userToken = "";
        a.app.userId = "";
        dialog.dismiss();
    }
}
