/*
 * Handles every click on the profile screen with one listener class, choosing the behaviour from
 * the action code fixed when the listener is built. Code 0 closes the screen, 1 opens the bKash
 * number dialog, 2 toggles the address editor, 3 saves the edited profile, and any other value
 * starts the marketing-officer join flow. All state is read from and written to the
 * ProfileActivity: current user, input fields, labels, parallel name and id lists, database and
 * user id. Saving depends on code 2 having loaded those lists first, because code 3 looks each
 * typed name up in them. Database writes and dialog actions are handed to separate listener and
 * callback classes.
 */
package app.profile;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.torvavel.dailysofttech.ProfileActivity;
import com.torvavel.dailysofttech.R;
import com.torvavel.dailysofttech.Union;
import com.torvavel.dailysofttech.Village;
import com.google.firebase.database.DatabaseReference;

import java.util.List;
import java.util.Objects;

/**
 * Handles click events for the profile screen.
 * Supports navigation, editing, and marketing flow.
 */
public final class ProfileClickListener implements
        View.OnClickListener {


    /**
     * Action code chosen once at construction. It never changes, so each view needs its own
     * listener instance.
     */
    public final int action;
    public final ProfileActivity activity;

    public ProfileClickListener(
            ProfileActivity activity,
            int action
    ) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0:
                // Close the screen
                activity.finish();
                break;

            // The dialog opens with only the number field, the save button and, when unverified,
            // the verify button visible. The code field, its label, the confirm button and the
            // resend button stay hidden until one of the OTP listeners shows them.
            case 1: {
                // Bkash number editing
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Add Bkash Number");
                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_bkash, null);
                builder.setView(dialogView);
                Button saveButton = dialogView.findViewById(R.id.bkashSaveButton);
                Button verifyButton = dialogView.findViewById(R.id.bkashVerifyButton);
                Button sendCodeButton = dialogView.findViewById(R.id.bkashResendButton);
                Button confirmButton = dialogView.findViewById(R.id.bkashConfirmButton);
                AppCompatEditText numberInput = dialogView.findViewById(R.id.bkashNumberField);
                AppCompatEditText codeInput = dialogView.findViewById(R.id.bkashCodeField);
                TextView codeLabel = dialogView.findViewById(R.id.bkashCodeLabel);
                confirmButton.setVisibility(View.GONE);
                sendCodeButton.setVisibility(View.GONE);
                codeInput.setVisibility(View.GONE);
                codeLabel.setVisibility(View.GONE);
                numberInput.setText(activity.currentUser.getBkash_number());
                // A number that is already verified hides the verify button, so from this dialog
                // it can only be saved again.
                if (activity.currentUser.getBkash_verifi()) {
                    verifyButton.setVisibility(View.GONE);
                }
                builder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(2));
                AlertDialog dialog = builder.create();
                // The listeners are attached after show, using views from the inflated layout that
                // the dialog displays. Touches outside the dialog and back presses do not close
                // it; only the cancel button or the listeners do.
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                saveButton.setOnClickListener(new DialogSubmitListener(activity, numberInput, dialog, 1));
                // Resend and verify share one listener class and differ only in the final mode
                // argument, 0 or 1. Both get the resend button so they can change its state.
                sendCodeButton.setOnClickListener(new OtpSendListener(activity, numberInput, confirmButton,
                        codeInput, codeLabel, sendCodeButton, 0));
                verifyButton.setOnClickListener(new OtpSendListener(activity, numberInput, confirmButton,
                        codeInput, codeLabel, sendCodeButton, 1));
                confirmButton.setOnClickListener(new CodeConfirmListener(activity, codeInput, numberInput, dialog, 1));
                break;
            }

            // The same control both opens and closes the edit card. Closing it saves nothing.
            case 2:
                // Address & user info editing
                if (activity.unionCard.getVisibility() == View.VISIBLE) {
                    activity.unionCard.setVisibility(View.GONE);
                } else {
                    // Opening the card fills each field from its displayed label. loadDistricts
                    // then receives the user's stored district, thana, union and village ids,
                    // which fills the name and id lists that action 3 reads.
                    activity.unionCard.setVisibility(View.VISIBLE);
                    activity.districtField.setText(activity.districtLabel.getText());
                    activity.thanaField.setText(activity.thanaLabel.getText());
                    activity.unionField.setText(activity.unionLabel.getText());
                    activity.villageField.setText(activity.villageLabel.getText());
                    activity.genderField.setText(activity.genderLabel.getText());
                    activity.nameField.setText(activity.nameLabel.getText());

                    activity.loadDistricts(
                            activity.currentUser.getDistric_id(),
                            activity.currentUser.getThana_id(),
                            activity.currentUser.getUnion_id(),
                            activity.currentUser.getVillage_id()
                    );
                }
                break;

            // Each typed name is looked up in its names list, and the same index is read from the
            // parallel ids list. For example, a union name found at index 2 gives
            // unionIds.get(2).getUnion_id(). Lookups run in the order union, village, thana,
            // district, and the first name not found ends the click silently with nothing saved.
            case 3:
                // Save updated profile info
                int unionIndex = activity.unionNames.indexOf(
                        activity.unionField.getText().toString()
                );
                if (unionIndex == -1) return;

                int unionId = ((Union) activity.unionIds.get(unionIndex)).getUnion_id();

                int villageIndex = activity.villageNames.indexOf(
                        activity.villageField.getText().toString()
                );
                if (villageIndex == -1) return;

                int villageId = ((Village) activity.villageIds.get(villageIndex)).getVillage_id();

                int thanaIndex = activity.thanaNames.indexOf(
                        activity.thanaField.getText().toString()
                );
                if (thanaIndex == -1) return;

                // Thana and district id entries are lists whose first element is the id, unlike
                // union and village, which are typed objects.
                int thanaId = (Integer) ((List) activity.thanaIds.get(thanaIndex)).get(0);

                int districtIndex = activity.districtNames.indexOf(
                        activity.districtField.getText().toString()
                );
                if (districtIndex == -1) return;

                int districtId = (Integer) ((List) activity.districtIds.get(districtIndex)).get(0);

                String gender = activity.genderField.getText().toString();
                // The name field's text must not be null, or requireNonNull throws here before any
                // database access.
                String name = Objects.requireNonNull(activity.nameField.getText()).toString();

                DatabaseReference userRef =
                        activity.database.getReference()
                                .child("users")
                                .child(activity.userId);

                // The user's record is read once, and ProfileUpdateCallback receives the new
                // values together with the same reference to write back.
                userRef.addListenerForSingleValueEvent(new ProfileUpdateCallback(
                        activity,
                        name,
                        gender,
                        districtId,
                        thanaId,
                        unionId,
                        villageId,
                        userRef
                ));
                break;

            // Any code other than 0 to 3 lands here. An inactive account only gets a toast. An
            // active account without a loaded user is asked to log in, and only users who are not
            // already marketing officers see the join dialog.
            default:
                // Marketing officer join flow
                if (activity.isAccountActive) {

                    if (activity.currentUser == null) {
                        activity.showToast("User Login First.");
                        return;
                    }

                    if (!activity.currentUser.isMarketing_officer()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Join Marketing Officer");

                        if (activity.currentUser != null) {

                            if (!activity.currentUser.isMarketing_officer()) {
                                builder.setMessage("\u0986\u09aa\u09a8\u09bf \u0995\u09bf \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0985\u09ab\u09bf\u09b8\u09be\u09b0 \u09b9\u09bf\u09b8\u09c7\u09ac\u09c7 \u09af\u09cb\u0997\u09a6\u09be\u09a8 \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8 ?");
                            } else {
                                builder.setMessage("\u0986\u09aa\u09a8\u09bf \u0987\u09a4\u09bf\u09ae\u09a7\u09cd\u09af\u09c7\u0987 \u098f\u0995\u099c\u09a8 \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0985\u09ab\u09bf\u09b8\u09be\u09b0 \u09b9\u09bf\u09b8\u09c7\u09ac\u09c7 \u09af\u09cb\u0997\u09a6\u09be\u09a8 \u0995\u09b0\u09c7\u099b\u09c7\u09a8\u0964");
                            }

                            // Declining closes the dialog through DialogCloseListener, and
                            // accepting hands off to DialogChoiceListener with mode 4. The dialog
                            // cannot be dismissed any other way.
                            builder.setNegativeButton("\u09a8\u09be", new DialogCloseListener(2));

                            builder.setPositiveButton("\u09b9\u09cd\u09af\u09be\u0981", new DialogChoiceListener(activity, 4));

                            Dialog dialog = builder.create();
                            dialog.show();
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                        }
                    }

                } else {
                    activity.showToast(
                            "\u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0995\u09b0\u09a4\u09c7 \u09e7\u09e6\u09e6 \u099f\u09be\u0995\u09be \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u0995\u09b0\u09c7 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u098f\u0995\u099f\u09bf\u09ad \u0995\u09b0\u09c1\u09a8\u0964 \u09b9\u09cb\u09ae \u09aa\u09c7\u099c \u09a5\u09c7\u0995\u09c7 \"\u09b8\u099a\u09b2 \u0995\u09b0\u09c1\u09a8\"  \u09ac\u09be\u099f\u09a8\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8\u0964 \u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09bf\u0995\u09be\u09b6 \u09a8\u09ae\u09cd\u09ac\u09b0 \u09a6\u09bf\u09df\u09c7 \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u0997\u09c7\u099f\u0993\u09df\u09c7 \u09a5\u09c7\u0995\u09c7 \u09e7\u09e6\u09e6 \u099f\u09be\u0995\u09be \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964"
                    );
                }
        }
    }
}
