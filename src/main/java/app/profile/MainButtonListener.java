/*
 * Dispatches clicks from the main screen's buttons by an integer type fixed at construction, with
 * one switch branch per button. Some branches start other activities. Others build non-cancelable
 * AlertDialogs and attach the code-sending, verifying and reset listeners to the views inside
 * them. The payment branches read and write state held on MainActivity, such as loadingFlag,
 * isReady, sentCode and the payment views. Branch 5 uses a local table row to choose between
 * paying, submitting and asking for a number, and branch 0 sends the token grant request with that
 * number.
 */
package app.profile;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.Request;
import com.torvavel.dailysofttech.EarningActivity;
import com.torvavel.dailysofttech.HelpLineActivity;
import com.torvavel.dailysofttech.MainActivity;
import com.torvavel.dailysofttech.MarketingPathActivity;
import com.torvavel.dailysofttech.NoticeActivity;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.R;
import com.torvavel.dailysofttech.SubordinateActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainButtonListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Every value from 0 to 12 has its own case, and
     * anything else goes to default.
     */
    public final int type;
    /**
     * Host screen whose fields (auth, dbHelper, app, loadingFlag, isReady, sentCode and the
     * payment views) the branches read and change.
     */
    public final MainActivity activity;

    public MainButtonListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            // Branch 2 opens the first reset dialog. Only the id field and the send button start
            // visible, and the listeners attached below reveal the later views.
            case 2:
                AlertDialog.Builder resetBuilder = new AlertDialog.Builder(activity);
                resetBuilder.setTitle("Acme Password Rest");
                View rootView = activity.getLayoutInflater().inflate(R.layout.rest_password, null);
                resetBuilder.setView(rootView);
                ConstraintLayout idLayout = rootView.findViewById(R.id.idLayout);
                Button sendButton = rootView.findViewById(R.id.cancel);
                Button resendButton = rootView.findViewById(R.id.buttonSubmit);
                Button verifyButton = rootView.findViewById(R.id.buttonSend);
                AppCompatEditText phoneInput = rootView.findViewById(R.id.edId);
                AppCompatEditText codeInput = rootView.findViewById(R.id.edOTP);
                TextView timerView = rootView.findViewById(R.id.timeText);
                LinearLayout passLayout = rootView.findViewById(R.id.passLayout);
                Button buttonChange = rootView.findViewById(R.id.buttonPassChange);
                AppCompatEditText editTextOldPass = rootView.findViewById(R.id.edOldPass);
                AppCompatEditText editTextNewPass = rootView.findViewById(R.id.edNewTPass);
                TextView statusText = rootView.findViewById(R.id.textView);
                // The verify button, code field and timer are shown by PhoneVerifyListener or
                // OtpResendListener once a code is sent. passLayout is passed to
                // AuthActionClickListener below.
                verifyButton.setVisibility(View.GONE);
                resendButton.setVisibility(View.GONE);
                codeInput.setVisibility(View.GONE);
                timerView.setVisibility(View.GONE);
                passLayout.setVisibility(View.GONE);

                // Type 1 on both code senders selects their branches for this dialog, which start
                // OtpCountdownTimer types 4 (resend) and 5 (send).
                resendButton.setOnClickListener(new OtpResendListener(activity,phoneInput, verifyButton, codeInput, timerView, resendButton,  1));

                sendButton.setOnClickListener(new PhoneVerifyListener(activity,sendButton,phoneInput, verifyButton, codeInput, timerView, resendButton, 1));
                resetBuilder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(0));
                AlertDialog resetDialog = resetBuilder.create();
                resetDialog.show();
                // Set after show. From then on the dialog closes only through its buttons, not by
                // the back key or a touch outside.
                resetDialog.setCancelable(false);
                resetDialog.setCanceledOnTouchOutside(false);
                // The verify listener gets the code field, both layouts and the status text, so it
                // can switch the dialog from the id step to the password step.
                verifyButton.setOnClickListener(new AuthActionClickListener(activity,codeInput, idLayout, passLayout, statusText));
                // This constructor sets type 1. The two password fields are compared, phoneInput
                // supplies the user id, and resetDialog is handed on to ResetCompleteListener.
                buttonChange.setOnClickListener(new PasswordResetListener(activity,editTextOldPass, editTextNewPass, statusText, phoneInput, resetDialog));
                break;
            // Branch 3 builds the second reset dialog. It checks the typed code against sentCode
            // and then looks the phone number up in the database, without asking for passwords.
            case 3:
                AlertDialog.Builder cpcBuilder = new AlertDialog.Builder(activity);
                cpcBuilder.setTitle("CPC Password Rest");
                View rootView2 = activity.getLayoutInflater().inflate(R.layout.cpc_rest_password, null);
                cpcBuilder.setView(rootView2);
                ConstraintLayout idLayout2 = rootView2.findViewById(R.id.idLayout);
                Button sendButton2 = rootView2.findViewById(R.id.cancel);
                Button resendButton2 = rootView2.findViewById(R.id.buttonSubmit);
                Button verifyButton2 = rootView2.findViewById(R.id.buttonSend);
                AppCompatEditText phoneInput2 = rootView2.findViewById(R.id.edId);
                AppCompatEditText codeInput2 = rootView2.findViewById(R.id.edOTP);
                TextView timerView2 = rootView2.findViewById(R.id.timeText);
                Button buttonOKBack = rootView2.findViewById(R.id.buttonOKBack);
                TextView passChGuide = rootView2.findViewById(R.id.textView);

                // Of these, only passChGuide is revealed by PasswordResetListener in the shown
                // code. buttonOKBack is passed on to PhoneLookupListener.
                verifyButton2.setVisibility(View.GONE);
                resendButton2.setVisibility(View.GONE);
                codeInput2.setVisibility(View.GONE);
                timerView2.setVisibility(View.GONE);
                buttonOKBack.setVisibility(View.GONE);
                passChGuide.setVisibility(View.GONE);

                // Type 0 selects the senders' branches for this dialog, which start
                // OtpCountdownTimer types 2 (resend) and 3 (send).
                resendButton2.setOnClickListener(new OtpResendListener(activity,phoneInput2, verifyButton2, codeInput2, timerView2, resendButton2,0));

                sendButton2.setOnClickListener(new PhoneVerifyListener(activity,sendButton2,phoneInput2, verifyButton2, codeInput2, timerView2, resendButton2, 0));
                cpcBuilder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(0));
                Dialog cpcResetDialog = cpcBuilder.create();
                cpcResetDialog.show();
                cpcResetDialog.setCancelable(false);
                cpcResetDialog.setCanceledOnTouchOutside(false);
                // The overload taking a ConstraintLayout sets type 0. codeInput2 is compared with
                // sentCode, and phoneInput2 is the number looked up.
                verifyButton2.setOnClickListener(new PasswordResetListener(activity,codeInput2, idLayout2, passChGuide, phoneInput2, buttonOKBack));
                // The OK button only hides itself. The dialog stays open until Cancel is pressed.
                buttonOKBack.setOnClickListener(view -> buttonOKBack.setVisibility(View.GONE));
                break;
            // The profile screen needs a signed-in user. A signed-out user gets the login dialog
            // instead.
            case 8:
                if (activity.auth.getCurrentUser() == null) {
                    activity.showLoginDialog();
                } else {
                    activity.startActivity(new Intent(activity, ProfileActivity.class));
                }
                break;
            // Branch 7 shows a confirmation dialog. The positive button hands off to
            // DialogChoiceListener type 0, and the negative button only closes the dialog.
            case 7:

                AlertDialog.Builder cancelBuilder = new AlertDialog.Builder(activity);
                cancelBuilder.setTitle("পেমেন্ট বাতিল");
                cancelBuilder.setMessage("আপনি কি পেমেন্ট বাতিল করতে চান?");
                cancelBuilder.setPositiveButton("হ্যাঁ", new DialogChoiceListener(activity,0));
                cancelBuilder.setNegativeButton("না", new DialogCloseListener(0));
                AlertDialog cancelDialog = cancelBuilder.create();
                cancelDialog.show();
                cancelDialog.setCancelable(false);
                cancelDialog.setCanceledOnTouchOutside(false);
                break;
            // Branch 6 starts payment in mode 1 with the token and payment id stored on the app.
            // Branch 5 uses mode 0.
            case 6:

                if (activity.auth.getCurrentUser() != null) {
                    activity.processPayment(activity.app.paymentToken,1,activity.app.paymentId);
                } else {
                    activity.showToast("User Login First.");
                }
                break;
            // Branch 5 shows the login dialog to signed-out users and loads the bought apps when
            // isReady is set. Otherwise, and only while no load is in progress, the first
            // tblCafActivation row decides the next step.
            case 5:

                if (activity.auth.getCurrentUser() == null) {
                    activity.showLoginDialog();
                } else if (!activity.isReady) {
                    if (!activity.loadingFlag) {

                        // Only the first row is read. Column 1 must be non-empty; then column 3
                        // chooses: 2 submits column 2 with the user's uid, 1 starts payment, and
                        // any other value starts payment and also shows the number field. For
                        // example, a row with column 3 equal to 0 takes the last inner branch.
                        Cursor cursor = activity.dbHelper.rawQuery("Select * from tblCafActivation");
                        if (cursor.moveToNext()) {
                            if (!cursor.getString(1).isEmpty()) {
                                if (cursor.getInt(3) == 2) {
                                    // This reads FirebaseAuth.getInstance(), not activity.auth,
                                    // and requireNonNull throws NullPointerException if it reports
                                    // no user.
                                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                                    Objects.requireNonNull(user);
                                    String uid = user.getUid();
                                    activity.submitBuyCaf(cursor.getString(2), uid);
                                } else if (cursor.getInt(3) == 1) {
                                    activity.processPayment(activity.app.paymentToken,0,activity.app.paymentId);
                                } else {
                                    activity.processPayment(activity.app.paymentToken,0,activity.app.paymentId);
                                    activity.registerTextView.setVisibility(View.GONE);
                                    activity.bkashNumberField.setVisibility(View.VISIBLE);
                                    activity.actionButton.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An empty column 1 or no row at all leads here. The number field
                                // and action button replace registerTextView so a number can be
                                // entered.
                                activity.registerTextView.setVisibility(View.GONE);
                                activity.bkashNumberField.setVisibility(View.VISIBLE);
                                activity.actionButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.registerTextView.setVisibility(View.GONE);
                            activity.bkashNumberField.setVisibility(View.VISIBLE);
                            activity.actionButton.setVisibility(View.VISIBLE);
                        }
                        // Closed inside the loadingFlag check because the cursor is only opened
                        // there.
                        cursor.close();
                    }
                } else {
                    activity.loadBuyApps();
                }
                break;
            // Branches 4, 10, 11 and 12 open their screens directly, with no login check.
            case 4:
                activity.startActivity(new Intent(activity, NoticeActivity.class));
                break;
            case 11:

                activity.startActivity(new Intent(activity, SubordinateActivity.class));
                break;
            case 12:

                activity.startActivity(new Intent(activity, EarningActivity.class));
                break;
            case 10:

                activity.startActivity(new Intent(activity, HelpLineActivity.class));
                break;
            // Branch 9 shows the policy image in a horizontal scroll view, scaled with filtering
            // to a fixed 1500 by 911 bitmap.
            case 9:
                AlertDialog.Builder policyBuilder = new AlertDialog.Builder(activity);
                policyBuilder.setTitle("Marketing Policy");
                View policyView = activity.getLayoutInflater().inflate(R.layout.single_image_scroll, null);
                policyBuilder.setView(policyView);
                ImageView marketingImg = policyView.findViewById(R.id.policy);
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.marketing_policy);
                marketingImg.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 1500, 911, true));
                HorizontalScrollView horizontalScrollView = policyView.findViewById(R.id.scrollId);
                // post queues ScrollRunnable on the view's message queue, so it runs after this
                // handler returns, after the dialog below has been shown.
                horizontalScrollView.post(new ScrollRunnable(horizontalScrollView,0));

                policyBuilder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(0));
                AlertDialog policyDialog = policyBuilder.create();
                policyDialog.show();
                policyDialog.setCancelable(false);
                policyDialog.setCanceledOnTouchOutside(false);
                break;
            // Branch 0 needs at least 11 characters in the number field; a 10-character entry does
            // nothing. No other format check is made here.
            case 0:
                String bkashNumber = activity.bkashNumberField.getText().toString();
                if (!bkashNumber.isEmpty() && bkashNumber.length() > 10) {
                    activity.webView.setVisibility(View.VISIBLE);
                    // The token request is sent only while loadingFlag is false. The flag is set
                    // before sending and is not cleared in this branch.
                    if (!activity.loadingFlag) {
                        activity.loadingFlag = true;
                        try {
                            JSONObject param = new JSONObject();
                            try {
                                // A JSONException is only logged, and the request is still built
                                // with whatever keys were added.
                                param.put("app_key", activity.appKey);
                                param.put("app_secret", activity.appSecret);

                            } catch (JSONException e) {
                                Log.e("Error: ", String.valueOf(e));
                            }

                            // With no network, nothing is queued, but loadingFlag has already been
                            // set to true.
                            if (activity.networkHelper.isNetworkAvailable(activity)) {
                                // POST to the token/grant gateway path. PaymentTokenListener
                                // receives the response along with the typed number, and
                                // ErrorToastListener type 0 receives errors.
                                ApiJsonRequest bkash = new ApiJsonRequest(
                                        Request.Method.POST,
                                        CheckoutRequest.gateway("token/grant"),
                                        param,
                                        new PaymentTokenListener(activity,bkashNumber),
                                        new ErrorToastListener(activity,0)
                                );
                                activity.app.addRequest(bkash);
                            }
                        } catch (Exception e) {
                            activity.progressDialog.dismiss();
                            activity.showStatusDialog(4, "Payment Getaway..");
                        }
                    }
                    // These steps run whenever the length check passes, even when loadingFlag was
                    // already set or the catch above ran. In that case status dialog 3 follows
                    // status dialog 4. The number field and action button are hidden again.
                    activity.progressDialog.dismiss();
                    activity.showStatusDialog(3, "Payment Getaway..");
                    activity.rootLayout.setVisibility(View.VISIBLE);
                    activity.bkashNumberField.setVisibility(View.GONE);
                    activity.actionButton.setVisibility(View.GONE);
                }
                break;
            // Branch 1 shows a confirmation dialog to signed-in users, with DialogChoiceListener
            // type 1 on the positive button. Signed-out users get the login dialog.
            case 1:
                if (activity.auth.getCurrentUser() != null) {
                    AlertDialog.Builder logoutBuilder = new AlertDialog.Builder(activity);
                    logoutBuilder.setTitle("লগ-আউট");
                    logoutBuilder.setMessage("লগ-আউট হতে চান ?");
                    logoutBuilder.setNegativeButton("না", new DialogCloseListener(0));
                    logoutBuilder.setPositiveButton("হ্যাঁ", new DialogChoiceListener(activity,1));
                    Dialog logoutDialog = logoutBuilder.create();
                    logoutDialog.show();
                    logoutDialog.setCancelable(false);
                    logoutDialog.setCanceledOnTouchOutside(false);

                } else {
                    activity.showLoginDialog();
                }
                break;
            // Any type not matched above opens MarketingPathActivity.
            default:
                activity.startActivity(new Intent(activity, MarketingPathActivity.class));
                break;
        }
    }
}
