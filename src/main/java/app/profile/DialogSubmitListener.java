package app.profile;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.Union;
import com.google.firebase.database.DatabaseReference;

import java.util.List;
import java.util.Objects;

import account.BkashNumberSaveListener;
import union.UnionAddListener;
import village.VillageAddListener;

public final class DialogSubmitListener implements View.OnClickListener {
    public final int type;
    public final ProfileActivity activity;
    public final AppCompatEditText input;
    public final AlertDialog dialog;

    public DialogSubmitListener(ProfileActivity profileActivity, AppCompatEditText appCompatEditText, AlertDialog dialog, int i) {
        this.type = i;
        this.activity = profileActivity;
        this.input = appCompatEditText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ProfileActivity profileActivity2 = this.activity;
                AlertDialog dialog = this.dialog;
                AppCompatEditText appCompatEditText = this.input;
                int defaultValue = ProfileActivity.CURRENT_VERSION;
                profileActivity2.getClass();
                String villageName = Objects.requireNonNull(appCompatEditText.getText()).toString().trim();
                int indexOf = profileActivity2.unionNames.indexOf(profileActivity2.unionField.getText().toString());
                if (indexOf != -1 && !villageName.isEmpty()) {
                    int union_id = ((Union) profileActivity2.unionIds.get(indexOf)).getUnion_id();
                    int indexOf2 = profileActivity2.thanaNames.indexOf(profileActivity2.thanaField.getText().toString());
                    if (indexOf2 != -1) {
                        int intValue = ((Integer) ((List) profileActivity2.thanaIds.get(indexOf2)).get(0)).intValue();
                        if (villageName.length() > 2 && union_id > 0) {
                            DatabaseReference villagesRef = profileActivity2.database.getReference().child("villages").child(intValue + "_" + union_id);
                            VillageAddListener vi = new VillageAddListener();
                            vi.activity = profileActivity2;
                            vi.name = villageName;
                            vi.reference = villagesRef;
                            vi.thanaId = intValue;
                            vi.unionId = union_id;
                            villagesRef.addListenerForSingleValueEvent(vi);
                            dialog.dismiss();
                            return;
                        } else return;
                    }
                }
                return;
            case 1:
                ProfileActivity profileActivity3 = this.activity;
                AppCompatEditText appCompatEditText2 = this.input;
                AlertDialog dialog2 = this.dialog;
                view.setFocusable(false);
                final String value = Objects.requireNonNull(appCompatEditText2.getText()).toString();
                DatabaseReference userRef = profileActivity3.database.getReference().child("users").child(profileActivity3.userId);
                userRef.addValueEventListener(new BkashNumberSaveListener(profileActivity3, value, userRef, dialog2));
                return;
            default:
                ProfileActivity profileActivity4 = this.activity;
                AlertDialog dialog3 = this.dialog;
                AppCompatEditText appCompatEditText3 = this.input;
                int i = ProfileActivity.CURRENT_VERSION;
                final String label = Objects.requireNonNull(appCompatEditText3.getText()).toString().trim();
                int indexOf3 = profileActivity4.thanaNames.indexOf(profileActivity4.thanaField.getText().toString());
                if (indexOf3 != -1 && !label.isEmpty()) {
                    int intValue2 = ((Integer) ((List) profileActivity4.thanaIds.get(indexOf3)).get(0)).intValue();
                    if (label.length() > 2 && intValue2 > 0) {
                        DatabaseReference unionsRef = profileActivity4.database.getReference().child("unions").child(String.valueOf(intValue2));
                        unionsRef.addListenerForSingleValueEvent(new UnionAddListener(profileActivity4, label, unionsRef, intValue2));
                        dialog3.dismiss();
                        return;
                    } else return;
                }
                return;
        }
    }
}
