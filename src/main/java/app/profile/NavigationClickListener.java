package app.profile;

import android.content.Intent;
import android.view.View;

import com.torvavel.dailysofttech.MarketingPathActivity;
import com.torvavel.dailysofttech.SubordinateActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final SubordinateActivity activity;

    public NavigationClickListener(SubordinateActivity subordinateActivity, int i) {
        this.type = i;
        this.activity = subordinateActivity;
    }

    @Override
    public final void onClick(View view) {
        SubordinateActivity subordinateActivity = this.activity;
        switch (this.type) {

            case 0:
                subordinateActivity.finish();
                return;

            default:
                subordinateActivity.startActivity(new Intent(subordinateActivity, MarketingPathActivity.class));
                return;
        }
    }
}
