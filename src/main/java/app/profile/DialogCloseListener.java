package app.profile;

import android.content.DialogInterface;

import com.torvavel.dailysofttech.MainActivity;
import com.torvavel.dailysofttech.MarketingPathActivity;
import com.torvavel.dailysofttech.ProfileActivity;

public final class DialogCloseListener implements DialogInterface.OnClickListener {

    public final int type;

    public DialogCloseListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                int i = MainActivity.ZERO;
                break;
            default:
                int i2 = ProfileActivity.CURRENT_VERSION;
                break;
            case 1:
                int i3 = MarketingPathActivity.CURRENT_VERSION;
                break;
        }

    }
}
