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

    public MarketingSelectionListener(MarketingPathActivity marketingPathActivity, int i) {
        this.mode = i;
        this.activity = marketingPathActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                this.activity.thanaField.setText("");
                this.activity.unionField.setText("");
                this.activity.villageField.setText("");
                int indexOf = this.activity.districtNames.indexOf(this.activity.districtField.getText().toString());
                if (indexOf != -1) {
                    int i2 = (Integer) ((List) this.activity.districtIds.get(indexOf)).get(0);
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        this.activity.loadThanas(i2, 0, 0, 0);
                        this.activity.loadUsers(i2, 0, 0, 0);
                        return;
                    }
                    Toast.makeText(this.activity, "\u09aa\u09b0\u09bf\u09b8\u0982\u0996\u09cd\u09af\u09be\u09a8 \u09aa\u09c7\u09a4\u09c7 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0\u0995\u09be\u09b0\u09c0 \u09b2\u0997\u0987\u09a8 \u0995\u09b0\u09c1\u09a8 ", 0).show();
                    return;
                }
                return;
            case 1:
                this.activity.unionField.setText("");
                this.activity.villageField.setText("");
                int indexOf2 = this.activity.thanaNames.indexOf(this.activity.thanaField.getText().toString());
                if (indexOf2 != -1) {
                    int i3 = (Integer) ((List) this.activity.thanaIds.get(indexOf2)).get(0);
                    this.activity.loadUnions(i3, 0, 0);
                    this.activity.loadUsers(0, i3, 0, 0);
                    return;
                }
                return;
            case 2:
                this.activity.villageField.setText("");
                int indexOf3 = this.activity.unionNames.indexOf(this.activity.unionField.getText().toString());
                if (indexOf3 != -1) {
                    int union_id = ((Union) this.activity.unionIds.get(indexOf3)).getUnion_id();
                    int indexOf4 = this.activity.thanaNames.indexOf(this.activity.thanaField.getText().toString());
                    if (indexOf4 != -1) {
                        int i4 = (Integer) ((List) this.activity.thanaIds.get(indexOf4)).get(0);
                        this.activity.villageNames.clear();
                        this.activity.villageIds.clear();
                        this.activity.database.getReference("villages").child(i4 + "_" + union_id).addValueEventListener(new MarketingVillageListener(this.activity));
                        this.activity.loadUsers(0, 0, union_id, 0);
                        return;
                    }
                    return;
                }
                return;
            default:
                int indexOf5 = this.activity.villageNames.indexOf(this.activity.villageField.getText().toString());
                if (indexOf5 != -1) {
                    this.activity.loadUsers(0, 0, 0, ((Village) this.activity.villageIds.get(indexOf5)).getVillage_id());
                    return;
                }
                return;
        }

    }
}
