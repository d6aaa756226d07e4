package app.profile;

import android.widget.Toast;

import com.torvavel.dailysofttech.MainActivity;

public final class ErrorToastListener implements o0.j_2 {
    public final int mode;
    public final MainActivity activity;

    public ErrorToastListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void a(o0.l_2 error) {
        switch (mode) {
            case 0: {
                MainActivity a = activity;
                Toast.makeText(a, "Error" + error, Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                MainActivity a = activity;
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
