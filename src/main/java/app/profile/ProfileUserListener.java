package app.profile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.UserInfo;

/**
 * Reads users/<uid> into the profile screen. The labels hold what the edit copies into the fields
 * that the submit saves from: the name, the gender, then the union and village names, which the
 * address loads fill in (ProfileUnionListener and ProfileVillageListener) after the district and
 * thana from the local database.
 */
public final class ProfileUserListener implements ValueEventListener {
    public final ProfileActivity activity;

    public ProfileUserListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        UserInfo user = snapshot.getValue(UserInfo.class);
        // The record is stored even when it is null, so currentUser reflects a missing record.
        activity.currentUser = user;
        if (user != null) {
            activity.nameLabel.setText(user.getName());
            // Gender is stored as a boolean: true shows "Male" and false shows "Female".
            activity.genderLabel.setText(user.getGender() ? "Male" : "Female");
            // The address loads start from the district and pass every saved id down, so each
            // later level can pick the saved entry.
            activity.loadDistricts(user.getDistric_id(), user.getThana_id(), user.getUnion_id(), user.getVillage_id());
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
