/*
 * Handles two clicks on the subordinate screen: type 0 closes the activity, and any other type
 * opens MarketingPathActivity on top of it.
 */
package app.profile;

import android.content.Intent;
import android.view.View;

import com.torvavel.dailysofttech.MarketingPathActivity;
import com.torvavel.dailysofttech.SubordinateActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final SubordinateActivity activity;

    public NavigationClickListener(SubordinateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {

            case 0:
                // finish removes this screen, so the user returns to the screen below it in the
                // back stack.
                activity.finish();
                return;

            default:
                activity.startActivity(new Intent(activity, MarketingPathActivity.class));
                return;
        }
    }
}
