package app.util;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.BuyApp;
import com.torvavel.dailysofttech.ProfileActivity;

/**
 * The profile screen's check of this device's entry under buyApps (the ProfileActivity role of
 * CallbackAdapter, moved here).
 */
public final class c_2 implements ValueEventListener {
    public Object target;

    public c_2(Object target) {
        this.target = target;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        BuyApp buyApp = dataSnapshot.getValue(BuyApp.class);
        // isLoading is true only when the snapshot converts to a non-null BuyApp.
        if (buyApp == null) {
            profileActivity.isLoading = false;
        } else {
            profileActivity.isLoading = true;
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        ((ProfileActivity) this.target).isLoading = false;
    }
}
