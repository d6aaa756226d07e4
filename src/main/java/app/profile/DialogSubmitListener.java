/*
 * Handles the submit button of the add-entry dialogs on the profile screen, choosing by type: 0
 * adds a village, 1 saves a number to the user record, and any other value adds a union. The
 * village and union paths find the current selections in the activity's parallel name and id lists
 * by matching the field text. They then build a Firebase path from the ids and pass the entered
 * name to a listener that reads that node once, dismissing the dialog only after that listener is
 * registered. The type 1 path passes the text and the dialog to BkashNumberSaveListener on the
 * user's node.
 */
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

    public DialogSubmitListener(ProfileActivity activity, AppCompatEditText input, AlertDialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                String villageName = Objects.requireNonNull(input.getText()).toString().trim();
                // indexOf returns -1 when the field text matches no loaded name, and then nothing
                // is added; names and ids are matched by index.
                int unionIndex = activity.unionNames.indexOf(activity.unionField.getText().toString());
                if (unionIndex != -1 && !villageName.isEmpty()) {
                    int union_id = ((Union) activity.unionIds.get(unionIndex)).getUnion_id();
                    int thanaIndex = activity.thanaNames.indexOf(activity.thanaField.getText().toString());
                    if (thanaIndex != -1) {
                        // Each thanaIds entry is a list whose first element is the thana id.
                        int thanaId = (Integer) ((List) activity.thanaIds.get(thanaIndex)).get(0);
                        // Names shorter than three characters are ignored, as is union id 0, which
                        // is the placeholder entry that opens this dialog; in these cases the
                        // dialog stays open.
                        if (villageName.length() > 2 && union_id > 0) {
                            // Villages are grouped per thana and union, for example thana 12 and
                            // union 5 give the child key "12_5".
                            DatabaseReference villagesRef = activity.database.getReference().child("villages").child(thanaId + "_" + union_id);
                            VillageAddListener listener = new VillageAddListener();
                            listener.activity = activity;
                            listener.name = villageName;
                            listener.reference = villagesRef;
                            listener.thanaId = thanaId;
                            listener.unionId = union_id;
                            villagesRef.addListenerForSingleValueEvent(listener);
                            dialog.dismiss();
                            return;
                        } else return;
                    }
                }
                return;
            case 1:
                view.setFocusable(false);
                final String value = Objects.requireNonNull(input.getText()).toString();
                DatabaseReference userRef = activity.database.getReference().child("users").child(activity.userId);
                // Unlike the single reads in the other branches, addValueEventListener fires again
                // on each later change to the user node until it is removed.
                userRef.addValueEventListener(new BkashNumberSaveListener(activity, value, userRef, dialog));
                return;
            default:
                final String label = Objects.requireNonNull(input.getText()).toString().trim();
                int thanaIndex = activity.thanaNames.indexOf(activity.thanaField.getText().toString());
                if (thanaIndex != -1 && !label.isEmpty()) {
                    int thanaId = (Integer) ((List) activity.thanaIds.get(thanaIndex)).get(0);
                    // The same three-character minimum applies, and the thana id must be positive.
                    if (label.length() > 2 && thanaId > 0) {
                        // Unions are grouped under their thana id as the child key.
                        DatabaseReference unionsRef = activity.database.getReference().child("unions").child(String.valueOf(thanaId));
                        unionsRef.addListenerForSingleValueEvent(new UnionAddListener(activity, label, unionsRef, thanaId));
                        dialog.dismiss();
                        return;
                    } else return;
                }
                return;
        }
    }
}
