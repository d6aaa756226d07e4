package app.profile;

import android.widget.ArrayAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.MarketingPathActivity;
import com.torvavel.dailysofttech.Union;

/**
 * Fills the marketing path's union list from unions/<thana>.
 */
public final class MarketingUnionListener implements ValueEventListener {
    public final MarketingPathActivity activity;

    public MarketingUnionListener(MarketingPathActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Both lists are cleared and refilled together, so position i in unionNames names the
        // union at position i in unionIds.
        activity.unionNames.clear();
        activity.unionIds.clear();
        for (DataSnapshot child : snapshot.getChildren()) {
            Union union = child.getValue(Union.class);
            activity.unionNames.add(union.getUnion_name());
            activity.unionIds.add(union);
        }
        // A new adapter is built on every change. Unlike the profile's union list, this one has no
        // add entry.
        activity.unionAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, activity.unionNames);
        activity.unionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.unionField.setAdapter(activity.unionAdapter);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
