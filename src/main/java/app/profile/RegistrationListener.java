package app.profile;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.MainActivity;
import com.torvavel.dailysofttech.UserInfo;

/**
 * Finishes a registration: takes the referrer from the users found by the referrer's phone number
 * and writes the new UserInfo at users/<uid>, then restarts the home screen.
 */
public final class RegistrationListener implements ValueEventListener {
    public final MainActivity activity;
    public final FirebaseUser user;
    public final String phone;
    public final boolean isMale;
    public final String name;
    public final String scrKey;

    public RegistrationListener(MainActivity activity, FirebaseUser user, String phone, boolean isMale, String name, String scrKey) {
        this.activity = activity;
        this.user = user;
        this.phone = phone;
        this.isMale = isMale;
        this.name = name;
        this.scrKey = scrKey;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // The referrer stays empty when no user has the referrer's number.
        String referrer = "";
        // Only the first match's key is taken; if several users share the number, the others are
        // ignored.
        for (DataSnapshot child : snapshot.getChildren()) {
            referrer = child.getKey();
            break;
        }
        activity.userInfo = new UserInfo(phone, scrKey, name, isMale, "", referrer, "", false, false,
                0, 0, 0, 0, String.valueOf(System.currentTimeMillis()), true, "");
        activity.dbReference = activity.database.getReference("users").child(user.getUid());
        // The listener runs once the write finishes, whether the write succeeded or failed.
        activity.dbReference.setValue(activity.userInfo).addOnCompleteListener(new AuthRestartListener(activity));
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
