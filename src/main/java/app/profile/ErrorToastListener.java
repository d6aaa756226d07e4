/*
 * Reports a failed Volley request as a long toast with the error text and resets activity state
 * chosen by mode. Mode 0 clears loadingFlag and dismisses the progress dialog. Mode 1 only
 * dismisses the dialog. Any other mode clears paymentInProgress and leaves the dialog showing.
 */
package app.profile;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvavel.dailysofttech.MainActivity;

public final class ErrorToastListener implements Response.ErrorListener {
    public final int mode;
    public final MainActivity activity;

    public ErrorToastListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0: {
                MainActivity a = activity;
                a.loadingFlag = false;
                a.progressDialog.dismiss();
                // Concatenation uses the error's toString, so the toast reads "Error" followed
                // directly by the error text with no space.
                Toast.makeText(a, "Error" + error, Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                MainActivity a = activity;
                a.progressDialog.dismiss();
                Toast.makeText(a, "Error" + error, Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                MainActivity a = activity;
                a.paymentInProgress = false;
                Toast.makeText(a, "Error" + error, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
