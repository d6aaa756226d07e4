/*
 * Handles two asynchronous results for MainActivity. onResponse reads a JSON reply and, when the
 * status code is "0000", records the transaction id and shows a confirmation dialog that cannot be
 * dismissed. onDataChange reads the stored UserInfo. It either saves the user and switches the
 * header to a logged-in state, or it opens the new-user dialog. Both methods work on the
 * activity's shared fields, and onDataChange repoints the shared dbReference.
 */
package app.profile;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.torvavel.dailysofttech.MainActivity;
import com.torvavel.dailysofttech.R;
import com.torvavel.dailysofttech.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;


public final class PaymentResponseHandler implements Response.Listener<JSONObject>, ValueEventListener {
    public final MainActivity activity;
    public final String paymentId;

    public PaymentResponseHandler(MainActivity activity, String paymentId) {
        this.activity = activity;
        this.paymentId = paymentId;
    }

    @Override
    public final void onResponse(JSONObject response) {

        try {
            String statusCodes = response.getString("statusCode");

            // Any other status code skips the dialog without a message; only a missing key or a
            // wrong type reaches the catch below.
            if (statusCodes.equals("0000")) {

                String transactionId = response.getString("trxID");
                // The trxID value goes to updateCafActivation together with the stored paymentId
                // and a fixed value of 2, before the dialog appears.
                activity.updateCafActivation(this.paymentId, 2, transactionId);

                AlertDialog.Builder confirmDialog = new AlertDialog.Builder(activity);
                confirmDialog.setTitle("\u09b8\u09ab\u09b2 \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f");
                confirmDialog.setMessage("\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964 \u099a\u09be\u0987\u09b2\u09cd\u09a1 \u09ab\u09cb\u09a8 \u0995\u09a8\u09cd\u099f\u09cd\u09b0\u09cb\u09b2 (CPC) \u0985\u09cd\u09af\u09be\u09aa\u099f\u09bf \u0995\u09cd\u09b0\u09df \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0986\u09aa\u09a8\u09be\u0995\u09c7 \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6!");

                // OK button (Done)
                ConfirmPaymentClickListener doneListener = new ConfirmPaymentClickListener(this, transactionId);
                confirmDialog.setPositiveButton("Done", doneListener);

                Dialog dialog = confirmDialog.create();
                dialog.show();
                // The cancel flags are set right after show, so the back button and outside
                // touches cannot close the dialog and Done is the only way out.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

            }

        } catch (JSONException e) {
            // A JSONException is logged and reported through showStatusDialog with mode 4.
            Log.e("execute error", String.valueOf(e));
            activity.showStatusDialog(4, "Payment Getaway..");
        }

        // Reached after success, after another status code and after a parse failure alike, so the
        // in-progress flag is cleared whenever this method returns normally.
        activity.paymentInProgress = false;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Get the UserInfo object
        UserInfo info = dataSnapshot.getValue(UserInfo.class);

        // A null value means no record exists, which routes to showNewUserDialog instead.
        if (info != null) {

            boolean gender = info.getGender();
            String name = info.getName();
            String scrKey = info.getScrKey();
            String n1_user_id = info.getN1_user_id();
            int distric_id = info.getDistric_id();
            int thana_id = info.getThana_id();
            int village_id = info.getVillage_id();
            String bkash_number = info.getBkash_number();
            boolean bkash_verifi = info.getBkash_verifi();

            // The fields are copied out one by one and passed to saveUser, with this handler's
            // paymentId as the first argument.
            activity.saveUser(paymentId, gender, name, scrKey, n1_user_id, distric_id, thana_id, village_id, bkash_number, bkash_verifi);

            SpannableString userNameText = new SpannableString(info.getName());
            // The underline span covers the whole name, from 0 to its length.
            userNameText.setSpan(new UnderlineSpan(), 0, userNameText.length(), 0);
            activity.userNameView.setText(userNameText);

            SpannableString logoutText = new SpannableString("Logout");
            logoutText.setSpan(new UnderlineSpan(), 0, logoutText.length(), 0);
            activity.loginTextView.setText(logoutText);
            Drawable logoutIcon = ContextCompat.getDrawable(activity, R.drawable.baseline_logout_24_white);
            activity.loginTextView.setCompoundDrawablesWithIntrinsicBounds(logoutIcon, null, null, null); // left icon

            // dbReference is a shared activity field, so repointing it here changes what later
            // users of that field read or write.
            activity.dbReference = activity.database.getReference("appStore").child("ChildAppsFilter");

            // A single-value listener reads the filter node once instead of staying attached.
            activity.dbReference.addListenerForSingleValueEvent(new AppStoreListener(activity));

        } else {

            //********************** New User ********************//

            activity.showNewUserDialog();
        }
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {

    }

}
