package verification;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * Sends a verification code by SMS to a phone number, through the SMS gateway whose address is the
 * setting "sms.gateway".
 */
public final class SmsCodeSender {

    public static void sendCode(RequestQueue queue, String code, String number) {
        // Read on every send, so changing the setting takes effect at once; number and text are
        // URL-encoded.
        String url = System.getProperty("sms.gateway", "http://localhost:8025/sms")
                + "?to=" + Uri.encode(number) + "&text=" + Uri.encode("Your verification code is " + code);
        // Each send gets its own queue; it stops once the message is sent.
        queue.addRequestFinishedListener(request -> queue.stop());
        // The code is the last word of the text, which is where the code reader expects it.
        queue.add(new StringRequest(Request.Method.GET, url, null, null));
    }
}
