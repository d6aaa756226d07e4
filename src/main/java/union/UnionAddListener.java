package union;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.Union;

/**
 * Adds a union to unions/<thana>, where the union lists are read from. Its id is one past the
 * highest there, counted from thana * 1000, so ids stay unique across thanas.
 */
public final class UnionAddListener implements ValueEventListener {
    public final String name;
    public final DatabaseReference unionsRef;
    public final int thanaId;

    public UnionAddListener(ProfileActivity activity, String name, DatabaseReference unionsRef, int thanaId) {
        this.name = name;
        this.unionsRef = unionsRef;
        this.thanaId = thanaId;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Id used when the thana has no unions yet: thana 5 gives 5001.
        int unionId = thanaId * 1000 + 1;
        for (DataSnapshot child : snapshot.getChildren()) {
            // One past the highest id present: with 5001 and 5003 present it gives 5004; gaps are
            // not reused.
            unionId = Math.max(unionId, child.getValue(Union.class).getUnion_id() + 1);
        }
        // The child key is the id as a string, so key and union_id always agree.
        unionsRef.child(String.valueOf(unionId)).setValue(new Union(unionId, name));
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
