package app.profile;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.torvavel.dailysofttech.BuyApp;
import com.torvavel.dailysofttech.MainActivity;
import com.torvavel.dailysofttech.MyApplication;
import com.torvavel.dailysofttech.R;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckoutCallbacks implements o0.k_2, N1.n_2 {
    public final MainActivity activity;

    public CheckoutCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(JSONObject response) {
        MainActivity a = this.activity;
        try {
            String paymentID = response.getString("paymentID");
            String nextURL = response.getString("bkashURL");
            if (!paymentID.isEmpty()) {
                MainActivity.savePaymentId(a, paymentID);
                a.webView.getSettings().setJavaScriptEnabled(true);
                a.webView.loadUrl(nextURL);
                a.app.userToken = paymentID;
            }
        } catch (JSONException e) {
            Log.e("Error: ", String.valueOf(e));
        }
        a.progressDialog.dismiss();
        a.showStatusDialog(2, "Payment Getaway..");
    }

    @Override
    public void q(N1.b_2 object) {
        BuyApp javascriptFireBase = (BuyApp) object.c(BuyApp.class);
        MainActivity a = this.activity;
        if (javascriptFireBase == null) {
            a.isReady = false;
            Drawable leftDrawable = A.i_2.getDrawable(a, android.R.drawable.ic_menu_send);
            a.registerTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            a.getResources().getString(R.string.videoPathNotice);
            a.registerTextView.setText("সচল করুন ");
            Cursor pendingQuery = a.dbHelper.query("Select * from tblCafActivation");
            if (pendingQuery.moveToNext()) {
                String paymentId = pendingQuery.getString(1);
                if (!paymentId.isEmpty()) {
                    if (pendingQuery.getInt(3) == 2) {
                        J1.m_2 user = FirebaseAuth.getInstance().f_2;
                        Objects.requireNonNull(user);
                        String userId = ((K1.d_2) user).b.a;
                        a.submitBuyCaf(pendingQuery.getString(2), userId);
                    } else if (pendingQuery.getInt(3) == 1) {
                        MyApplication app = a.app;
                        a.processPayment(app.userId, 0, app.userToken);
                    }
                }
            }
        } else {
            a.isReady = true;
            Drawable leftDrawable = A.i_2.getDrawable(a, R.drawable.ic_baseline_check_circle_outline_24);
            a.registerTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            a.registerTextView.setText("CPC is activated");
        }
        a.progressDialog.dismiss();
    }

    @Override
    public void s(N1.c_2 error) {
        this.activity.progressDialog.dismiss();
    }
}
