/*
 * Drives a cascading district, thana, union and village picker for MarketingPathActivity, with one
 * listener instance per level chosen by mode. Each selection clears the text of the levels below
 * it. It then maps the picked text back to an id through the activity's parallel name and id
 * lists. Finally it asks the activity to load the next level and the users filtered by that single
 * id, passing 0 for every other filter.
 */
package app.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.torvavel.dailysofttech.MarketingPathActivity;
import com.torvavel.dailysofttech.Union;
import com.torvavel.dailysofttech.Village;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;


public final class MarketingSelectionListener
        implements AdapterView.OnItemClickListener {
    public final int mode;
    public final MarketingPathActivity activity;

    public MarketingSelectionListener(MarketingPathActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                this.activity.thanaField.setText("");
                this.activity.unionField.setText("");
                this.activity.villageField.setText("");
                // The index comes from matching the field's text against districtNames, so
                // districtIds must stay in the same order; text that matches no name gives -1 and
                // the selection is ignored.
                int districtIndex = this.activity.districtNames.indexOf(this.activity.districtField.getText().toString());
                if (districtIndex != -1) {
                    // Each districtIds entry is a list whose first element is the district id.
                    int districtId = (Integer) ((List) this.activity.districtIds.get(districtIndex)).get(0);
                    // Loading below district level needs a signed-in user; without one only a
                    // fixed toast is shown and nothing loads.
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        this.activity.loadThanas(districtId, 0, 0, 0);
                        this.activity.loadUsers(districtId, 0, 0, 0);
                        return;
                    }
                    Toast.makeText(this.activity, "\u09aa\u09b0\u09bf\u09b8\u0982\u0996\u09cd\u09af\u09be\u09a8 \u09aa\u09c7\u09a4\u09c7 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0\u0995\u09be\u09b0\u09c0 \u09b2\u0997\u0987\u09a8 \u0995\u09b0\u09c1\u09a8 ", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 1:
                this.activity.unionField.setText("");
                this.activity.villageField.setText("");
                int thanaIndex = this.activity.thanaNames.indexOf(this.activity.thanaField.getText().toString());
                if (thanaIndex != -1) {
                    int thanaId = (Integer) ((List) this.activity.thanaIds.get(thanaIndex)).get(0);
                    this.activity.loadUnions(thanaId, 0, 0);
                    this.activity.loadUsers(0, thanaId, 0, 0);
                    return;
                }
                return;
            case 2:
                this.activity.villageField.setText("");
                int unionIndex = this.activity.unionNames.indexOf(this.activity.unionField.getText().toString());
                if (unionIndex != -1) {
                    // Union entries are Union objects rather than lists, so the id comes from
                    // getUnion_id.
                    int union_id = ((Union) this.activity.unionIds.get(unionIndex)).getUnion_id();
                    int thanaIndex2 = this.activity.thanaNames.indexOf(this.activity.thanaField.getText().toString());
                    // The thana is looked up again from its field because the village key needs
                    // both ids; if the thana text no longer matches a name, nothing loads.
                    if (thanaIndex2 != -1) {
                        int thanaId2 = (Integer) ((List) this.activity.thanaIds.get(thanaIndex2)).get(0);
                        this.activity.villageNames.clear();
                        this.activity.villageIds.clear();
                        // The village lists are cleared first so the new listener fills them from
                        // scratch; the child key joins both ids, so thana 12 and union 5 give
                        // "12_5".
                        this.activity.database.getReference("villages").child(thanaId2 + "_" + union_id).addValueEventListener(new MarketingVillageListener(this.activity));
                        this.activity.loadUsers(0, 0, union_id, 0);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Village is the last level, so nothing is cleared and only the user list is
                // filtered, by village id.
                int villageIndex = this.activity.villageNames.indexOf(this.activity.villageField.getText().toString());
                if (villageIndex != -1) {
                    this.activity.loadUsers(0, 0, 0, ((Village) this.activity.villageIds.get(villageIndex)).getVillage_id());
                    return;
                }
                return;
        }

    }
}
