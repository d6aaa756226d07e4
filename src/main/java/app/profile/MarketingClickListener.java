/*
 * Click handler for MarketingPathActivity whose fixed mode picks the action: mode 0 closes the
 * activity, and any other mode opens a Marketing Policy dialog that shows a scaled image inside a
 * horizontal scroll view.
 */
package app.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.torvavel.dailysofttech.MarketingPathActivity;
import com.torvavel.dailysofttech.R;

public final class MarketingClickListener implements View.OnClickListener {
    public final int mode;
    public final MarketingPathActivity activity;

    public MarketingClickListener(MarketingPathActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0:
                activity.finish();
                return;
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Marketing Policy");
                View inflate = activity.getLayoutInflater().inflate(R.layout.term_and_condition_dialog, null);
                builder.setView(inflate);
                ((ImageView) inflate.findViewById(R.id.imageView)).setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.marketing_policy), 1500, 911, true));
                HorizontalScrollView horizontalScrollView = inflate.findViewById(R.id.horizontalScrollView);
                // post queues the runnable on the view's thread, so it runs only after this
                // handler returns and the dialog has been shown below.
                horizontalScrollView.post(new ScrollRunnable(horizontalScrollView, 1));
                builder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(1));
                builder.create().show();
                return;
        }

    }

}
