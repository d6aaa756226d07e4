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
    public final int statId;
    public final int clusterId;
    public final int unionId;
    public final int villageId;
    public final DatabaseReference request;
    public final ProfileActivity activity;

    public ProfileUpdateCallback(ProfileActivity profileActivity, String str, String str2, int i, int i2, int i3, int i4,
            DatabaseReference databaseReference) {
        this.activity = profileActivity;
        this.name = str;
        this.gender = str2;
        this.statId = i;
        this.clusterId = i2;
        this.unionId = i3;
        this.villageId = i4;
        this.request = databaseReference;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
        this.activity.currentUser = userInfo;
        if (userInfo == null) {
            Toast.makeText(this.activity, "User Login First", 0).show();
            this.activity.finish();
            return;
        }
        this.activity.currentUser.setName(this.name);
        this.activity.currentUser.setGender(this.gender.equals("Male"));
        this.activity.currentUser.setDistric_id(this.statId);
        this.activity.currentUser.setThana_id(this.clusterId);
        this.activity.currentUser.setUnion_id(this.unionId);
        this.activity.currentUser.setVillage_id(this.villageId);
        this.request.setValue(this.activity.currentUser);
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        Toast.makeText(this.activity, databaseError.toException().getMessage(), 0).show();
    }
}
