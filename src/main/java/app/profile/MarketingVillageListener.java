package app.profile;

import android.widget.ArrayAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.MarketingPathActivity;
import com.torvavel.dailysofttech.Village;

/**
 * Fills the marketing path's village list from villages/<thana>_<union>.
 */
public final class MarketingVillageListener implements ValueEventListener {
    public final MarketingPathActivity activity;

    public MarketingVillageListener(MarketingPathActivity activity) {
        this.activity = activity;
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
        }
        // A new adapter is built on every change. Unlike the profile's village list, this one has
        // no add entry.
        activity.villageAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, activity.villageNames);
        activity.villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.villageField.setAdapter(activity.villageAdapter);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
