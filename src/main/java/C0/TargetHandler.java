package C0;

import android.widget.ArrayAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.MarketingPathActivity;
import com.torvavel.dailysofttech.Village;

/**
 * Fills the marketing path's village list from villages/<thana>_<union>.
 */
public final class TargetHandler implements ValueEventListener {
    public final MarketingPathActivity target;

    public TargetHandler(MarketingPathActivity target) {
        this.target = target;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        target.villageNames.clear();
        target.villageIds.clear();
        for (DataSnapshot child : snapshot.getChildren()) {
            Village village = child.getValue(Village.class);
            target.villageNames.add(village.getVillage_name());
            target.villageIds.add(village);
        }
        target.villageAdapter = new ArrayAdapter<>(target, android.R.layout.simple_spinner_item, target.villageNames);
        target.villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        target.villageField.setAdapter(target.villageAdapter);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
