package app.profile;

import android.util.Log;

import com.torvavel.dailysofttech.MainActivity;
import com.torvavel.dailysofttech.UserInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AuthRestartListener implements N1.n_2, OnCompleteListener {
    public final MainActivity activity;

    public AuthRestartListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void q(N1.b_2 dataSnapshot) {
        UserInfo info = (UserInfo) dataSnapshot.c(UserInfo.class);
        if (info == null) {
            activity.dbReference.o(activity.userInfo);
        }
    }

    @Override
    public final void onComplete(Task task) {

        if (task.isSuccessful()) {
            activity.finish();
            activity.startActivity(activity.getIntent());
        } else {
            Log.e("FirebaseFunction", "Error: ", task.getException());
        }

    }

    @Override
    public final void s(N1.c_2 databaseError) {

    }
}
