/*
 * Reads verificationStatus from a payment-status reply. "Complete" passes the payment ID and token
 * to executePayment and returns. Any other status clears paymentInProgress and shows a toast, and
 * a missing key logs an error and clears paymentInProgress. Only the not-complete path reaches the
 * mode switch, where mode 0 also resets the payment screen and clears the stored ID and token.
 */
package app.profile;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.torvavel.dailysofttech.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionStatusListener implements Response.Listener<JSONObject> {
    public final int mode;
    public final MainActivity activity;
    public final String paymentId;
    public final String token;
    public TransactionStatusListener(MainActivity activity, String paymentId, String token, int mode) {
        this.activity=activity;
        this.paymentId=paymentId;
        this.token=token;
        this.mode=mode;
    }
    @Override
    public final void onResponse(JSONObject response) {
        MainActivity a = activity;
        try {
            String message = response.getString("verificationStatus");
            if (message.equals("Complete")) {
                a.executePayment(paymentId, token);
                // The early return skips the reset below, so the WebView stays as it is while
                // execution proceeds.
                return;
            } else {
                a.paymentInProgress = false;
                a.showToast("Payment is not completed");
            }
        } catch (JSONException e) {
            Log.e("transactionStatus", "Error");
            a.paymentInProgress = false;
            // Returns without the reset, even in mode 0.
            return;
        }
        // Modes other than 0 leave the screen and the stored values unchanged.
        switch (this.mode) {
            case 0: {
                a.webView.loadUrl("");
                a.registerTextView.setVisibility(View.VISIBLE);
                a.webView.setVisibility(View.GONE);
                a.rootLayout.setVisibility(View.GONE);
                a.app.paymentId = "";
                a.app.paymentToken = "";
            }
        }
    }
}
