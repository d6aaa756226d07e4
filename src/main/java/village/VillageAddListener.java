package village;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.Village;

/**
 * Adds a village to villages/<thana>_<union> (reference), where the village lists are read from.
 * Its id is one past the highest there, counted from union * 1000.
 */
public final class VillageAddListener implements ValueEventListener {
    /**
     * Set by the caller before the listener is added; reference is the villages/<thana>_<union>
     * node.
     */
    public ProfileActivity activity;
    public String name;
    public DatabaseReference reference;
    public int thanaId;
    public int unionId;

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Id used when the union has no villages yet: union 5001 gives 5001001.
        int villageId = unionId * 1000 + 1;
        for (DataSnapshot child : snapshot.getChildren()) {
            // One past the highest id present; gaps left by removals are not filled.
            villageId = Math.max(villageId, child.getValue(Village.class).getVillage_id() + 1);
        }
        // Keyed by the id as a string, so key and village_id agree.
        reference.child(String.valueOf(villageId)).setValue(new Village(villageId, name));
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
