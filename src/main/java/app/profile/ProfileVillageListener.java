package app.profile;

import android.widget.ArrayAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.Village;

/**
 * Fills the profile's village list, with a last entry of id 0 that opens the add dialog, and shows
 * the saved village's name.
 */
public final class ProfileVillageListener implements ValueEventListener {
    public final ProfileActivity activity;
    public final int villageId;

    public ProfileVillageListener(ProfileActivity activity, int villageId) {
        this.activity = activity;
        this.villageId = villageId;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Both lists are cleared and refilled together, so position i in villageNames names the
        // village at position i in villageIds.
        activity.villageNames.clear();
        activity.villageIds.clear();
        for (DataSnapshot child : snapshot.getChildren()) {
            Village village = child.getValue(Village.class);
            activity.villageNames.add(village.getVillage_name());
            activity.villageIds.add(village);
            // Only the label follows the saved village. If no village has villageId, the label
            // keeps its previous text.
            if (village.getVillage_id() == villageId) {
                activity.villageLabel.setText(village.getVillage_name());
            }
        }
        // The add entry is always appended after the stored villages, so it sits in the last
        // position with id 0.
        Village add = new Village(0, "\u09a8\u09a4\u09c1\u09a8 \u0997\u09cd\u09b0\u09be\u09ae \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09c1\u09a8");
        activity.villageNames.add(add.getVillage_name());
        activity.villageIds.add(add);
        activity.villageAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, activity.villageNames);
        activity.villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.villageField.setAdapter(activity.villageAdapter);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
