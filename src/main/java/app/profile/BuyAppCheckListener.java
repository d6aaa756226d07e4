package app.profile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.BuyApp;
import com.torvavel.dailysofttech.ProfileActivity;

/**
 * The profile screen's check of this device's entry under buyApps (the ProfileActivity role of
 * CallbackAdapter, moved here).
 */
public final class BuyAppCheckListener implements ValueEventListener {
    public final ProfileActivity activity;

    public BuyAppCheckListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing buyApps entry converts to null here rather than throwing.
        BuyApp buyApp = dataSnapshot.getValue(BuyApp.class);
        // isAccountActive is true only when the snapshot converts to a non-null BuyApp.
        activity.isAccountActive = buyApp != null;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A failed or refused read counts as inactive, the same as a missing entry.
        activity.isAccountActive = false;
    }
}
