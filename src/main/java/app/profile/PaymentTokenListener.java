package app.profile;

import com.torvavel.dailysofttech.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentTokenListener implements o0.j_2, o0.k_2 {
    public final MainActivity activity;
    public final String email;
    public PaymentTokenListener(MainActivity activity, String email) {
        this.activity=activity;
        this.email=email;
    }

    @Override
    public void a(o0.l_2 error) {
        MainActivity a = activity;
        a.showToast("Previous Query Are Canceled.");
        a.updateCafActivation(email, 0, "");
        a.paymentInProgress = false;
    }

    @Override
    public void d(JSONObject response) {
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
            throw new RuntimeException(e);
        }
    }
}
