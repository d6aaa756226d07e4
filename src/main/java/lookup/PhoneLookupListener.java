package lookup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.MainActivity;
import com.torvavel.dailysofttech.UserInfo;

/**
 * Shows, in the guide text, what a user needs to reset the CPC password: the login id (the phone
 * number) and the security key; or that no user has the number.
 */
public final class PhoneLookupListener implements ValueEventListener {
    public final TextView guideText;
    public final Button okButton;

    public PhoneLookupListener(MainActivity activity, TextView guideText, Button okButton) {
        this.guideText = guideText;
        this.okButton = okButton;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Shown when the snapshot has no children.
        String guide = "No user is registered with this phone number.";
        // Each child overwrites the guide, so if several users share the number, the last one read
        // is shown.
        for (DataSnapshot child : snapshot.getChildren()) {
            UserInfo user = child.getValue(UserInfo.class);
            guide = "CPC login id: " + user.getPhone_number() + "\nSecurity key: " + user.getScrKey()
                    + "\nEnter both in the CPC app to set a new password.";
        }
        guideText.setText(guide);
        // The OK button appears only once the lookup has answered, whether or not a user was
        // found.
        okButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
