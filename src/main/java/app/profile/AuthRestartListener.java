/*
 * Firebase callback pair for MainActivity. As a value listener it writes the activity's userInfo
 * when the snapshot holds no UserInfo. As a task listener it restarts the activity once the task
 * succeeds.
 */
package app.profile;

import android.util.Log;

import com.torvavel.dailysofttech.MainActivity;
import com.torvavel.dailysofttech.UserInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class AuthRestartListener implements ValueEventListener, OnCompleteListener {
    public final MainActivity activity;

    public AuthRestartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        UserInfo info = dataSnapshot.getValue(UserInfo.class);
        // A null value means nothing is stored at the listened location, so the in-memory userInfo
        // is written to whatever dbReference currently points at.
        if (info == null) {
            activity.dbReference.setValue(activity.userInfo);
        }
    }

    @Override
    public final void onComplete(Task task) {

        if (task.isSuccessful()) {
            // Finishing before launching the activity's own intent replaces the running screen
            // with a new instance; a failed task is only logged.
            activity.finish();
            activity.startActivity(activity.getIntent());
        } else {
            Log.e("FirebaseFunction", "Error: ", task.getException());
        }

    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {

    }
}
