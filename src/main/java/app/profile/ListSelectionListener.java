/*
 * Reacts to picks in the cascading location lists on the profile screen: type 0 is the district
 * list, 1 thana, 2 union and any other value village. Each pick clears the fields below it in the
 * chain, turns the chosen text into an id through the activity's parallel name and id lists, and
 * asks the activity to load the next level. Picking a union or village whose id is 0 opens an add
 * dialog instead. That dialog's submit button is wired to DialogSubmitListener, with type 2 for
 * unions and type 0 for villages.
 */
package app.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.R;
import com.torvavel.dailysofttech.Union;
import com.torvavel.dailysofttech.Village;

import java.util.List;

public final class ListSelectionListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final ProfileActivity activity;

    public ListSelectionListener(ProfileActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.type) {

            case 0:
                // Clearing the lower fields first keeps a thana, union or village from another
                // district from staying selected.
                activity.thanaField.setText("");
                activity.unionField.setText("");
                activity.villageField.setText("");
                int districtIndex = activity.districtNames.indexOf(activity.districtField.getText().toString());
                if (districtIndex != -1) {
                    // The district id is the first element of its districtIds entry.
                    activity.loadThanas((Integer) ((List) activity.districtIds.get(districtIndex)).get(0), 0, 0, 0);
                    return;
                }
                return;

            case 1:
                activity.unionField.setText("");
                activity.villageField.setText("");
                int thanaIndex = activity.thanaNames.indexOf(activity.thanaField.getText().toString());
                if (thanaIndex != -1) {
                    // The thana id is read the same way, from the first element of the entry.
                    activity.loadUnions((Integer) ((List) activity.thanaIds.get(thanaIndex)).get(0), 0, 0);
                    return;
                }
                return;

            case 2:
                activity.villageField.setText("");
                int unionIndex = activity.unionNames.indexOf(activity.unionField.getText().toString());
                if (unionIndex != -1) {
                    int union_id = ((Union) activity.unionIds.get(unionIndex)).getUnion_id();
                    // Id 0 marks the entry for adding a new union rather than a real union.
                    if (union_id == 0) {
                        // The "new union" entry opens a dialog for adding a union
                        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setTitle("\u09a8\u09a4\u09c1\u09a8 \u0987\u0989\u09a8\u09bf\u09df\u09a8 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09c1\u09a8");
                        View inflate = activity.getLayoutInflater().inflate(R.layout.custom_dialog, null);
                        dialogBuilder.setView(inflate);
                        final Button button = inflate.findViewById(R.id.sectionListView);
                        final AppCompatEditText nameInput = inflate.findViewById(R.id.unionField);
                        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(2));
                        final AlertDialog dialog = dialogBuilder.create();
                        dialog.show();
                        // The submit button belongs to the custom layout, not to the dialog's own
                        // buttons, so it is wired here and DialogSubmitListener dismisses the
                        // dialog.
                        button.setOnClickListener(new DialogSubmitListener(activity, nameInput, dialog, 2));
                        return;
                    }
                    // The thana is looked up again from its field, because loadVillages needs both
                    // the thana id and the union id.
                    int thanaIndex2 = activity.thanaNames.indexOf(activity.thanaField.getText().toString());
                    if (thanaIndex2 != -1) {
                        activity.loadVillages((Integer) ((List) activity.thanaIds.get(thanaIndex2)).get(0), union_id, 0);
                        return;
                    }
                    return;
                }
                return;

            default:
                // Only the id-0 entry does something here; picking a real village needs no further
                // loading.
                int villageIndex = activity.villageNames.indexOf(activity.villageField.getText().toString());
                if (villageIndex != -1 && ((Village) activity.villageIds.get(villageIndex)).getVillage_id() == 0) {
                    // The "new village" entry opens a dialog for adding a village
                    final AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(activity);
                    dialogBuilder2.setTitle("\u09a8\u09a4\u09c1\u09a8 \u0997\u09cd\u09b0\u09be\u09ae \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09c1\u09a8");
                    View inflate2 = activity.getLayoutInflater().inflate(R.layout.dialog_add_new_page, null);
                    dialogBuilder2.setView(inflate2);
                    final Button button2 = inflate2.findViewById(R.id.sectionTitle);
                    final AppCompatEditText nameInput2 = inflate2.findViewById(R.id.villageField);
                    dialogBuilder2.setNegativeButton(android.R.string.cancel, new DialogCloseListener(2));
                    final AlertDialog dialog2 = dialogBuilder2.create();
                    dialog2.show();
                    button2.setOnClickListener(new DialogSubmitListener(activity, nameInput2, dialog2, 0));
                    return;
                }
                return;

        }
    }
}
