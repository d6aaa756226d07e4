package app.profile;

import android.view.View;

import com.torvavel.dailysofttech.MainActivity;

public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        int i = MainActivity.ZERO;
    }
}
