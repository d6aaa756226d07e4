/*
 * Acts as the Volley success listener for the checkout-create request and as the Firebase value
 * listener for a purchase record, and both report into the shared MainActivity. onResponse takes
 * the payment ID and next URL from the gateway reply, stores the ID and opens the URL in the
 * activity's WebView. onDataChange reads a BuyApp record. If the record is present it marks the
 * activity ready; if absent it marks it not ready and resumes any pending activation held in the
 * local tblCafActivation table. Each path of onResponse and onDataChange ends by dismissing the
 * progress dialog.
 */
package app.profile;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.torvavel.dailysofttech.BuyApp;
import com.torvavel.dailysofttech.MainActivity;
import com.torvavel.dailysofttech.MyApplication;
import com.torvavel.dailysofttech.R;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckoutCallbacks implements Response.Listener<JSONObject>, ValueEventListener {
    public final MainActivity activity;

    public CheckoutCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MainActivity a = this.activity;
        try {
            // getString throws JSONException if either key is missing, which skips the WebView
            // load; the dialog is still dismissed below.
            String paymentID = response.getString("paymentID");
            String nextURL = response.getString("bkashURL");
            // An empty ID leaves the WebView, the saved ID and app.paymentId untouched.
            if (!paymentID.isEmpty()) {
                MainActivity.savePaymentId(a, paymentID);
                a.webView.getSettings().setJavaScriptEnabled(true);
                a.webView.loadUrl(nextURL);
                a.app.paymentId = paymentID;
            }
        } catch (JSONException e) {
            Log.e("Error: ", String.valueOf(e));
        }
        // Runs whether parsing succeeded or not, so status dialog 2 appears even when no page was
        // loaded.
        a.progressDialog.dismiss();
        a.showStatusDialog(2, "Payment Getaway..");
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        BuyApp buyApp = snapshot.getValue(BuyApp.class);
        MainActivity a = this.activity;
        // A null value means no record exists at the path being listened to.
        if (buyApp == null) {
            a.isReady = false;
            Drawable leftDrawable = ContextCompat.getDrawable(a, android.R.drawable.ic_menu_send);
            a.registerTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            a.getResources().getString(R.string.videoPathNotice);
            a.registerTextView.setText("সচল করুন ");
            Cursor pendingQuery = a.dbHelper.rawQuery("Select * from tblCafActivation");
            // Only the first row of the table is examined.
            if (pendingQuery.moveToNext()) {
                // Column 1 holds a payment ID, column 2 the value given to submitBuyCaf, and
                // column 3 a state. State 2 submits the purchase for the signed-in user, state 1
                // reprocesses the payment with MyApplication's token and ID, and other states do
                // nothing. For example, a row with state 2 and column 2 "T1" calls
                // submitBuyCaf("T1", uid).
                String paymentId = pendingQuery.getString(1);
                if (!paymentId.isEmpty()) {
                    if (pendingQuery.getInt(3) == 2) {
                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        // Throws NullPointerException if nobody is signed in.
                        Objects.requireNonNull(user);
                        String userId = user.getUid();
                        a.submitBuyCaf(pendingQuery.getString(2), userId);
                    } else if (pendingQuery.getInt(3) == 1) {
                        MyApplication app = a.app;
                        a.processPayment(app.paymentToken, 0, app.paymentId);
                    }
                }
            }
            pendingQuery.close();
        } else {
            a.isReady = true;
            Drawable leftDrawable = ContextCompat.getDrawable(a, R.drawable.ic_baseline_check_circle_outline_24);
            a.registerTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            a.registerTextView.setText("CPC is activated");
        }
        a.progressDialog.dismiss();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // On cancel only the dialog is dismissed; isReady and the label keep their previous
        // values.
        this.activity.progressDialog.dismiss();
    }
}
