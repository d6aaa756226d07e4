package account;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.UserInfo;

/**
 * Saves the bKash number into users/<uid> once, unverified until its code is confirmed, then
 * closes the bKash dialog.
 */
public final class BkashNumberSaveListener implements ValueEventListener {
    public final ProfileActivity activity;
    public final String number;
    public final DatabaseReference userRef;
    public final AlertDialog dialog;

    public BkashNumberSaveListener(ProfileActivity activity, String number, DatabaseReference userRef, AlertDialog dialog) {
        this.activity = activity;
        this.number = number;
        this.userRef = userRef;
        this.dialog = dialog;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Removed first so that the write below, which changes this same node, doesn't call this
        // listener again and repeat the save.
        userRef.removeEventListener(this);
        UserInfo user = snapshot.getValue(UserInfo.class);
        user.setBkash_number(number);
        // A newly saved number is always stored as unverified, even if the number it replaces was
        // verified.
        user.setBkash_verifi(false);
        activity.currentUser = user;
        userRef.setValue(user);
        dialog.dismiss();
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
