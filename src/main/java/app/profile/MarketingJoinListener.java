package app.profile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.UserInfo;

/**
 * Makes the signed-in user a marketing officer: sets marketing_officer in users/<uid>.
 */
public final class MarketingJoinListener implements ValueEventListener {
    public final ProfileActivity activity;
    public final DatabaseReference userRef;

    public MarketingJoinListener(ProfileActivity activity, DatabaseReference userRef) {
        this.activity = activity;
        this.userRef = userRef;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        UserInfo user = snapshot.getValue(UserInfo.class);
        user.setMarketing_officer(true);
        // The screen's copy is made to match what is written.
        activity.currentUser = user;
        // The whole record read is written back, so its other fields keep the values just read.
        userRef.setValue(user);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
