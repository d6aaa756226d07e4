package app.profile;

import android.view.View;

import com.torvavel.dailysofttech.MainActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final e.f dialog;
    public DismissClickListener(MainActivity activity, e.f dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        MainActivity a = activity;
        e.f dialog = this.dialog;
        v.setFocusable(false);
        dialog.dismiss();
        a.showNewUserDialog();
    }
}
