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

    public ListSelectionListener(ProfileActivity profileActivity, int i) {
        this.type = i;
        this.activity = profileActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.type) {

            case 0:
                ProfileActivity profileActivity = this.activity;
                profileActivity.thanaField.setText("");
                profileActivity.unionField.setText("");
                profileActivity.villageField.setText("");
                int indexOf = profileActivity.districtNames.indexOf(profileActivity.districtField.getText().toString());
                if (indexOf != -1) {
                    profileActivity.loadThanas((Integer) ((List) profileActivity.districtIds.get(indexOf)).get(0), 0, 0, 0);
                    return;
                }
                return;

            case 1:
                ProfileActivity profileActivity2 = this.activity;
                profileActivity2.unionField.setText("");
                profileActivity2.villageField.setText("");
                int indexOf2 = profileActivity2.thanaNames.indexOf(profileActivity2.thanaField.getText().toString());
                if (indexOf2 != -1) {
                    profileActivity2.loadUnions((Integer) ((List) profileActivity2.thanaIds.get(indexOf2)).get(0), 0, 0);
                    return;
                }
                return;

            case 2:
                ProfileActivity profileActivity3 = this.activity;
                profileActivity3.villageField.setText("");
                int indexOf3 = profileActivity3.unionNames.indexOf(profileActivity3.unionField.getText().toString());
                if (indexOf3 != -1) {
                    int union_id = ((Union) profileActivity3.unionIds.get(indexOf3)).getUnion_id();
                    if (union_id == 0) {
                        // The "new union" entry opens a dialog for adding a union
                        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(profileActivity3);
                        dialogBuilder.setTitle("\u09a8\u09a4\u09c1\u09a8 \u0987\u0989\u09a8\u09bf\u09df\u09a8 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09c1\u09a8");
                        View inflate = profileActivity3.getLayoutInflater().inflate(R.layout.custom_dialog, null);
                        dialogBuilder.setView(inflate);
                        final Button button = (Button) inflate.findViewById(R.id.sectionListView);
                        final AppCompatEditText appCompatEditText = (AppCompatEditText) inflate.findViewById(R.id.unionField);
                        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(2));
                        final AlertDialog dialog = dialogBuilder.create();
                        dialog.show();
                        button.setOnClickListener(new DialogSubmitListener(profileActivity3, appCompatEditText, dialog, 2));
                        return;
                    }
                    int indexOf4 = profileActivity3.thanaNames.indexOf(profileActivity3.thanaField.getText().toString());
                    if (indexOf4 != -1) {
                        profileActivity3.loadVillages((Integer) ((List) profileActivity3.thanaIds.get(indexOf4)).get(0), union_id, 0);
                        return;
                    }
                    return;
                }
                return;

            default:
                ProfileActivity profileActivity4 = this.activity;
                int indexOf5 = profileActivity4.villageNames.indexOf(profileActivity4.villageField.getText().toString());
                if (indexOf5 != -1 && ((Village) profileActivity4.villageIds.get(indexOf5)).getVillage_id() == 0) {
                    // The "new village" entry opens a dialog for adding a village
                    final AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(profileActivity4);
                    dialogBuilder2.setTitle("\u09a8\u09a4\u09c1\u09a8 \u0997\u09cd\u09b0\u09be\u09ae \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09c1\u09a8");
                    View inflate2 = profileActivity4.getLayoutInflater().inflate(R.layout.dialog_add_new_page, null);
                    dialogBuilder2.setView(inflate2);
                    final Button button2 = (Button) inflate2.findViewById(R.id.sectionTitle);
                    final AppCompatEditText appCompatEditText2 = (AppCompatEditText) inflate2.findViewById(R.id.villageField);
                    dialogBuilder2.setNegativeButton(android.R.string.cancel, new DialogCloseListener(2));
                    final AlertDialog create2 = dialogBuilder2.create();
                    create2.show();
                    button2.setOnClickListener(new DialogSubmitListener(profileActivity4, appCompatEditText2, create2, 0));
                    return;
                }
                return;

        }
    }
}
