package com.torvavel.dailysofttech;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.profile.AuthActionClickListener;
import app.profile.CafPaymentDbHelper;
import app.profile.CheckoutCallbacks;
import app.profile.CheckoutRequest;
import app.profile.CodeConfirmListener;
import app.profile.DialogCloseListener;
import app.profile.DismissClickListener;
import app.profile.ErrorToastListener;
import app.profile.MainButtonListener;
import app.profile.OtpResendListener;
import app.profile.PaymentResponseHandler;
import app.profile.PaymentTokenListener;
import app.profile.PhoneVerifyListener;
import app.profile.TransactionStatusListener;
import verification.SmsCodeSender;

/**
 * Home screen: log in and out, registration, password resets, the device's activation by a bKash
 * payment, and the way to every other screen.
 */
public class MainActivity extends AppCompatActivity {
    // The controls that run MainButtonListener, by its type; the last one opens the marketing path
    private static final int[] BUTTONS = {R.id.payButton, R.id.loginText, R.id.appPasswordReset,
            R.id.cpcPasswordReset, R.id.noticeButton, R.id.registerText, R.id.checkButton, R.id.cancelButton,
            R.id.userName, R.id.policyButton, R.id.helpLineButton, R.id.subordinateButton, R.id.earningButton,
            R.id.marketingButton};
    /**
     * The array is indexed by showStatusDialog's status. Statuses 0 and 1 show no message, and a
     * status outside 0 to 4 throws.
     */
    private static final String[] STATUS = {"", "", "Done.", "Please wait...", "Failed. Please try again."};

    public FirebaseAuth auth;
    public FirebaseDatabase database;
    public DatabaseReference dbReference;
    public UserInfo userInfo;
    public AppStore appStore;
    public MyApplication app;
    public CafPaymentDbHelper dbHelper;
    public SmsCodeSender codeSender;
    public NetworkHelper networkHelper;
    /**
     * sentCode starts empty, and each sent code replaces it.
     */
    public String sentCode = "", appKey, appSecret;
    public boolean isReady, loadingFlag, paymentInProgress;
    public Dialog progressDialog;
    public WebView webView;
    public View rootLayout;
    public TextView registerTextView, loginTextView, userNameView;
    public EditText bkashNumberField;
    public Button actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = (MyApplication) getApplication();
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        dbHelper = new CafPaymentDbHelper(this);
        codeSender = new SmsCodeSender();
        networkHelper = new NetworkHelper();
        appKey = getString(R.string.bkash_app_key);
        appSecret = getString(R.string.bkash_app_secret);
        progressDialog = new AlertDialog.Builder(this).create();
        webView = findViewById(R.id.webView);
        rootLayout = findViewById(R.id.rootLayout);
        registerTextView = findViewById(R.id.registerText);
        loginTextView = findViewById(R.id.loginText);
        userNameView = findViewById(R.id.userName);
        bkashNumberField = findViewById(R.id.amountField);
        actionButton = findViewById(R.id.payButton);
        // Each control's index in BUTTONS is the type MainButtonListener receives, so reordering
        // BUTTONS changes what each control does.
        for (int type = 0; type < BUTTONS.length; type++) {
            findViewById(BUTTONS[type]).setOnClickListener(new MainButtonListener(this, type));
        }
        FirebaseUser user = auth.getCurrentUser();
        // The stored record is read at start only for a signed-in user. PaymentResponseHandler
        // gets the uid in the argument that executePayment fills with the payment id.
        if (user != null) {
            database.getReference("users").child(user.getUid())
                    .addListenerForSingleValueEvent(new PaymentResponseHandler(this, user.getUid()));
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    // Status 3 waits for an answer and can't be closed; the others report how a step ended
    public void showStatusDialog(int status, String title) {
        // The previous dialog is dismissed first, so only one status dialog shows at a time.
        progressDialog.dismiss();
        progressDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(STATUS[status]).create();
        progressDialog.setCancelable(status != 3);
        progressDialog.show();
    }

    public void showLoginDialog() {
        View view = getLayoutInflater().inflate(R.layout.login_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Login").setView(view)
                .setNegativeButton(android.R.string.cancel, new DialogCloseListener(0)).create();
        dialog.show();
        view.findViewById(R.id.loginButton).setOnClickListener(new AuthActionClickListener(this,
                view.findViewById(R.id.edUserId), view.findViewById(R.id.edPassword), view.findViewById(R.id.loginMessage), dialog));
        view.findViewById(R.id.newUserButton).setOnClickListener(new DismissClickListener(this, dialog));
    }

    public void showNewUserDialog() {
        View view = getLayoutInflater().inflate(R.layout.phone_code, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("New User").setView(view)
                .setNegativeButton(android.R.string.cancel, new DialogCloseListener(0)).create();
        dialog.show();
        // Set after show: back and outside taps can't close the dialog, only its Cancel button.
        dialog.setCancelable(false);
        Button sendButton = view.findViewById(R.id.cancel);
        Button verifyButton = view.findViewById(R.id.buttonSend);
        Button resendButton = view.findViewById(R.id.buttonSubmit);
        AppCompatEditText phone = view.findViewById(R.id.edId);
        AppCompatEditText code = view.findViewById(R.id.edOTP);
        TextView timer = view.findViewById(R.id.timeText);
        // The roles follow the variable names, not the view ids: R.id.cancel sends, buttonSend
        // verifies and buttonSubmit resends.
        sendButton.setOnClickListener(new PhoneVerifyListener(this, sendButton, phone, verifyButton, code, timer, resendButton, 2));
        // Type 2 takes OtpResendListener's default branch.
        resendButton.setOnClickListener(new OtpResendListener(this, phone, verifyButton, code, timer, resendButton, 2));
        // Mode 0 sends CodeConfirmListener down the registration path on this activity.
        verifyButton.setOnClickListener(new CodeConfirmListener(this, code, phone, dialog, 0));
    }

    // Keeps the signed-in user in the local database
    public void saveUser(String userId, boolean gender, String name, String scrKey, String n1UserId, int districtId,
                         int thanaId, int villageId, String bkashNumber, boolean bkashVerified) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // tblUser holds at most one row, because the old user is deleted before the insert. The
        // booleans are stored as 1 or 0.
        db.execSQL("DELETE FROM tblUser");
        db.execSQL("INSERT INTO tblUser (user_id, gender, name, scrKey, n1_user_id, distric_id, thana_id, village_id, bkash_number, bkash_verifi)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{userId, gender ? 1 : 0, name, scrKey, n1UserId,
                districtId, thanaId, villageId, bkashNumber, bkashVerified ? 1 : 0});
    }

    // Shows this device's activation state from buyApps/<ANDROID_ID>
    public void loadBuyApps() {
        // The purchase is keyed by ANDROID_ID, so activation follows the device, not the signed-in
        // user.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        database.getReference("buyApps").child(androidId).addListenerForSingleValueEvent(new CheckoutCallbacks(this));
    }

    public void createPayment(String token, String number) {
        JSONObject body = new JSONObject();
        try {
            body.put("mode", "0011");
            body.put("payerReference", number);
            body.put("callbackURL", CheckoutRequest.gateway("callback"));
            // The amount is the kept AppStore price as a string, so appStore must already be
            // loaded before a payment is created.
            body.put("amount", String.valueOf(appStore.getApp_price()));
            body.put("currency", "BDT");
            body.put("intent", "sale");
            // The invoice number is "Inv" followed by the current epoch milliseconds, so two
            // payments in the same millisecond would share it.
            body.put("merchantInvoiceNumber", "Inv" + System.currentTimeMillis());
        } catch (JSONException e) {
            // A JSONException is only logged, and the request still goes out with the fields put
            // so far.
            Log.e("Error: ", String.valueOf(e));
        }
        app.addRequest(new CheckoutRequest(this, body, new CheckoutCallbacks(this), new ErrorToastListener(this, 1), token));
    }

    // Asks the gateway whether the payment is complete; mode 0 also resets the web view when it is not
    public void processPayment(String token, int mode, String paymentId) {
        app.addRequest(new CheckoutRequest(this, paymentBody(paymentId), new TransactionStatusListener(this, paymentId, token, mode),
                new PaymentTokenListener(this, paymentId), token));
    }

    public void executePayment(String paymentId, String token) {
        // Set before the request is queued.
        paymentInProgress = true;
        app.addRequest(new CheckoutRequest(this, paymentBody(paymentId), new PaymentResponseHandler(this, paymentId),
                new ErrorToastListener(this, 2), token));
    }

    private static JSONObject paymentBody(String paymentId) {
        JSONObject body = new JSONObject();
        try {
            body.put("paymentID", paymentId);
        } catch (JSONException e) {
            Log.e("Error: ", String.valueOf(e));
        }
        return body;
    }

    // Records the purchase of this device, with the names and prices of the kept AppStore record
    public void submitBuyCaf(String trxID, String uid) {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The purchase is recorded as ANDROID_ID plus the kept AppStore name and prices, so
        // appStore must be loaded first.
        BuyApp buyApp = new BuyApp(androidId, appStore.getApp_name(), uid, appStore.getApp_price(), trxID,
                appStore.getCompany_price(), appStore.getMarketing_price(), false, System.currentTimeMillis(), true);
        // loadBuyApps runs once the write finishes, whatever its result, so the shown state is
        // read again.
        database.getReference("buyApps").child(androidId).setValue(buyApp).addOnCompleteListener(task -> loadBuyApps());
    }

    // tblCafActivation's one row keeps the pending payment: status 1 created, 2 executed
    public void updateCafActivation(String paymentId, int status, String trxID) {
        // There is no WHERE clause, so every row is updated; this relies on savePaymentId keeping
        // a single row.
        dbHelper.getWritableDatabase().execSQL("UPDATE tblCafActivation SET payment_id = ?, status = ?, trx_id = ?",
                new Object[]{paymentId, status, trxID});
    }

    public static void savePaymentId(MainActivity activity, String paymentId) {
        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
        // Deleting before the insert keeps one row. A new payment starts at status 1 with an empty
        // trx_id.
        db.execSQL("DELETE FROM tblCafActivation");
        db.execSQL("INSERT INTO tblCafActivation (payment_id, trx_id, status) VALUES (?, '', 1)", new Object[]{paymentId});
    }
}
