package data;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.UserInfo;

/**
 * Marks the bKash number as verified in users/<uid> once, with the time of verification.
 */
public final class BkashVerifyListener implements ValueEventListener {
    public final ProfileActivity activity;
    public final String number;
    public final DatabaseReference userRef;

    public BkashVerifyListener(ProfileActivity activity, String number, DatabaseReference userRef) {
        this.activity = activity;
        this.number = number;
        this.userRef = userRef;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Removed before the write below, which changes this same node and would otherwise fire
        // this listener again; that keeps the mark to one write.
        userRef.removeEventListener(this);
        UserInfo user = snapshot.getValue(UserInfo.class);
        user.setBkash_number(number);
        user.setBkash_verifi(true);
        // Stored as a string of epoch milliseconds.
        user.setBkashVerifyDate(String.valueOf(System.currentTimeMillis()));
        // The activity keeps the record just written, so its copy matches users/<uid>.
        activity.currentUser = user;
        userRef.setValue(user);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
