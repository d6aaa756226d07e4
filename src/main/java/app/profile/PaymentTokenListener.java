package app.profile;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvavel.dailysofttech.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentTokenListener implements Response.ErrorListener, Response.Listener<JSONObject> {
    public final MainActivity activity;
    public final String email;
    public PaymentTokenListener(MainActivity activity, String email) {
        this.activity=activity;
        this.email=email;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MainActivity a = activity;
        a.showToast("Previous Query Are Canceled.");
        a.updateCafActivation(email, 0, "");
        a.paymentInProgress = false;
    }

    @Override
    public void onResponse(JSONObject response) {
        String email = this.email;
        MainActivity a = activity;
        a.loadingFlag = false;
        try {
            String token = response.getString("id_token");
            String statusMessage = response.getString("statusMessage");
            if (statusMessage.equals("Successful")) {
                a.app.userId = token;
                a.createPayment(token,email);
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
