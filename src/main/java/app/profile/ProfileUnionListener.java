package app.profile;

import android.widget.ArrayAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.Union;

/**
 * Fills the profile's union list from unions/<thana>, with a last entry of id 0 that opens the add
 * dialog; the saved union is shown and its villages in the thana are loaded, choosing the saved
 * village.
 */
public final class ProfileUnionListener implements ValueEventListener {
    /**
     * These have no constructor. The caller must set them and activity before a snapshot arrives;
     * all three ints default to 0, and a missing activity throws.
     */
    public int unionId, thanaId, villageId;
    public ProfileActivity activity;

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        activity.unionNames.clear();
        activity.unionIds.clear();
        for (DataSnapshot child : snapshot.getChildren()) {
            Union union = child.getValue(Union.class);
            activity.unionNames.add(union.getUnion_name());
            activity.unionIds.add(union);
            // The saved union's villages load only on a match. If no union has unionId, the label
            // and the village list stay as they were.
            if (union.getUnion_id() == unionId) {
                activity.unionLabel.setText(union.getUnion_name());
                activity.loadVillages(thanaId, unionId, villageId);
            }
        }
        // The add entry is always appended after the stored unions, so it sits in the last
        // position with id 0.
        Union add = new Union(0, "\u09a8\u09a4\u09c1\u09a8 \u0987\u0989\u09a8\u09bf\u09df\u09a8 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09c1\u09a8");
        activity.unionNames.add(add.getUnion_name());
        activity.unionIds.add(add);
        // A new adapter is built on every change, over the lists just refilled.
        activity.unionAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, activity.unionNames);
        activity.unionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.unionField.setAdapter(activity.unionAdapter);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
