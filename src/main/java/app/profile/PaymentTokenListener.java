/*
 * Handles the reply to a token request. A reply whose statusMessage is "Successful" stores
 * id_token in MyApplication and starts createPayment with it and the number. Any other status, or
 * a reply missing either key, dismisses the progress dialog and shows status dialog 4. It also
 * serves as the error listener for the payment-status request, where a failure updates the
 * activation for the number and clears paymentInProgress.
 */
package app.profile;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvavel.dailysofttech.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentTokenListener implements Response.ErrorListener, Response.Listener<JSONObject> {
    public final MainActivity activity;
    public final String number;
    public PaymentTokenListener(MainActivity activity, String number) {
        this.activity=activity;
        this.number=number;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MainActivity a = activity;
        a.showToast("Previous Query Are Canceled.");
        // Passes state 0 and an empty payment ID for this number.
        a.updateCafActivation(number, 0, "");
        a.paymentInProgress = false;
    }

    @Override
    public void onResponse(JSONObject response) {
        MainActivity a = activity;
        // Cleared on every reply, before parsing.
        a.loadingFlag = false;
        try {
            String token = response.getString("id_token");
            String statusMessage = response.getString("statusMessage");
            // Case-sensitive exact match, so "successful" takes the failure branch.
            if (statusMessage.equals("Successful")) {
                // Stored before createPayment runs, so later steps can read the token from
                // MyApplication.
                a.app.paymentToken = token;
                a.createPayment(token,number);
            } else {
                a.progressDialog.dismiss();
                a.showStatusDialog(4,"Payment Getaway..");
            }
        } catch (JSONException e) {
            a.progressDialog.dismiss();
            a.showStatusDialog(4,"Payment Getaway..");
            Log.e("token error", String.valueOf(e));
        }
    }
}
