package a1;

import android.widget.ArrayAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.Union;

/**
 * Fills the profile's union list from unions/<thana>, with a last entry of id 0 that opens the add
 * dialog; the saved union (a) is shown and its villages in thana b are loaded, choosing village c.
 */
public final class g implements ValueEventListener {
    public int a, b, c;
    public ProfileActivity d;

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        d.unionNames.clear();
        d.unionIds.clear();
        for (DataSnapshot child : snapshot.getChildren()) {
            Union union = child.getValue(Union.class);
            d.unionNames.add(union.getUnion_name());
            d.unionIds.add(union);
            if (union.getUnion_id() == a) {
                d.genderLabel.setText(union.getUnion_name());
                d.loadVillages(b, a, c);
            }
        }
        Union add = new Union(0, "\u09a8\u09a4\u09c1\u09a8 \u0987\u0989\u09a8\u09bf\u09df\u09a8 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09c1\u09a8");
        d.unionNames.add(add.getUnion_name());
        d.unionIds.add(add);
        d.unionAdapter = new ArrayAdapter<>(d, android.R.layout.simple_spinner_item, d.unionNames);
        d.unionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        d.unionField.setAdapter(d.unionAdapter);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
