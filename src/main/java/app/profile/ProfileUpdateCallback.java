/*
 * Saves the edited profile fields into the user's Firebase record. onDataChange maps the snapshot
 * to UserInfo and stores it as the activity's currentUser. It then overwrites the name, the gender
 * and the four location ids with the values captured at construction and writes the whole object
 * back to the same reference. If no record is found, the screen closes instead.
 */
package app.profile;

import android.widget.Toast;

import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public final class ProfileUpdateCallback implements ValueEventListener {
    public final String name;
    public final String gender;
    public final int districtId;
    public final int thanaId;
    public final int unionId;
    public final int villageId;
    public final DatabaseReference userRef;
    public final ProfileActivity activity;

    public ProfileUpdateCallback(ProfileActivity activity, String name, String gender, int districtId, int thanaId, int unionId, int villageId,
            DatabaseReference userRef) {
        this.activity = activity;
        this.name = name;
        this.gender = gender;
        this.districtId = districtId;
        this.thanaId = thanaId;
        this.unionId = unionId;
        this.villageId = villageId;
        this.userRef = userRef;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
        this.activity.currentUser = userInfo;
        // getValue returns null when the node has no data; currentUser is then left null and the
        // activity finishes.
        if (userInfo == null) {
            Toast.makeText(this.activity, "User Login First", Toast.LENGTH_SHORT).show();
            this.activity.finish();
            return;
        }
        this.activity.currentUser.setName(this.name);
        // Gender is stored as a boolean that is true only for the exact string "Male"; "male" or
        // "Female" both give false.
        this.activity.currentUser.setGender(this.gender.equals("Male"));
        this.activity.currentUser.setDistric_id(this.districtId);
        this.activity.currentUser.setThana_id(this.thanaId);
        this.activity.currentUser.setUnion_id(this.unionId);
        this.activity.currentUser.setVillage_id(this.villageId);
        // setValue replaces the data at the user's node with the full updated object.
        this.userRef.setValue(this.activity.currentUser);
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        // Read errors are only shown as a short toast; the profile is not saved.
        Toast.makeText(this.activity, databaseError.toException().getMessage(), Toast.LENGTH_SHORT).show();
    }
}
