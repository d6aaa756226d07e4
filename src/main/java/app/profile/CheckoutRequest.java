/*
 * A Volley JSON POST to one of three gateway endpoints. The constructor overload, told apart by
 * its listener types, picks the endpoint: create with CheckoutCallbacks, payment/status with
 * TransactionStatusListener, and execute with PaymentResponseHandler. Each constructor also sets
 * mode, and getHeaders later uses it to choose the header set. Every header set carries the given
 * auth token and the activity's appKey.
 */
package app.profile;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torvavel.dailysofttech.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CheckoutRequest extends JsonObjectRequest {
    public final MainActivity activity;
    /**
     * Sent as the Authorization header exactly as given, with no prefix added.
     */
    public final String authToken;
    // Mode 0: create checkout | Mode 1: payment status | Mode 2: execute payment
    public final int mode;

    public CheckoutRequest(MainActivity activity, JSONObject requestData, CheckoutCallbacks callbackListener, ErrorToastListener errorListener, String authToken) {
        super(Request.Method.POST, gateway("create"), requestData, callbackListener, errorListener);
        this.mode = 0;
        this.activity = activity;
        this.authToken = authToken;
    }

    /**
     * In this overload the PaymentTokenListener is the error listener, so a failed status call
     * runs its onErrorResponse.
     */
    public CheckoutRequest(MainActivity activity, JSONObject transactionData, TransactionStatusListener transactionListener, PaymentTokenListener tokenListener, String authToken) {
        super(Request.Method.POST, gateway("payment/status"), transactionData, transactionListener, tokenListener);
        this.mode = 1;
        this.activity = activity;
        this.authToken = authToken;
    }

    public CheckoutRequest(MainActivity activity, JSONObject executeData, PaymentResponseHandler executeListener, ErrorToastListener errorListener, String authToken) {
        super(Request.Method.POST, gateway("execute"), executeData, executeListener, errorListener);
        this.mode = 2;
        this.activity = activity;
        this.authToken = authToken;
    }

    // The gateway's address; the setting "bkash.gateway" points it at another server, such as the
    // stand-in in stubs/.
    public static String gateway(String call) {
        // With the property unset, the default base is used, so gateway("payment/status") yields
        // that base followed by "/payment/status". A slash is always inserted before the call
        // name.
        return System.getProperty("bkash.gateway", "https://tokenized.pay.bka.sh/v1.2.0-beta/tokenized/checkout") + "/" + call;
    }

    @Override
    public final Map<String, String> getHeaders() {
        switch (mode) {
            // Modes 0 and 1 build identical header maps.
            case 0: {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", this.authToken);
                headers.put("X-App-Key", activity.appKey);
                return headers;
            }
            case 1: {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", this.authToken);
                headers.put("X-App-Key", activity.appKey);
                return headers;
            }
            // Mode 2 and any other value leave Content-Type out of this map.
            default: {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", this.authToken);
                headers.put("X-App-Key", activity.appKey);
                return headers;
            }
        }
    }
}
