package app.profile;

import android.widget.Toast;

import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.UserInfo;

public final class ProfileUpdateCallback implements N1.n_2 {
    public final String name;
    public final String gender;
    public final int statId;
    public final int clusterId;
    public final int unionId;
    public final int villageId;
    public final N1.e_2 request;
    public final ProfileActivity activity;

    public ProfileUpdateCallback(ProfileActivity profileActivity, String str, String str2, int i, int i2, int i3, int i4,
            N1.e_2 databaseReference) {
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
    public final void q(N1.b_2 dataSnapshot) {
        UserInfo userInfo = (UserInfo) dataSnapshot.c(UserInfo.class);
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
        this.request.o(this.activity.currentUser);
    }

    @Override
    public final void s(N1.c_2 databaseError) {
    }
}
