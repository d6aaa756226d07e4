/*
 * Counts how many users in a Firebase snapshot are marketing officers and shows that count on one
 * label of a MarketingPathActivity. The four level values set when the listener is built decide
 * which label is written. The checks run village, then union, then thana, then district, and the
 * first level above zero wins. The written label gets the matching field's text followed by a
 * fixed message. The text is red when the count is zero and green otherwise. Labels for levels
 * below the chosen one are cleared.
 */
package app.profile;

import android.graphics.Color;

import com.torvavel.dailysofttech.MarketingPathActivity;
import com.torvavel.dailysofttech.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class MarketingStatusUpdater implements ValueEventListener {

    /**
     * The activity whose labels and input fields are read and written on each snapshot.
     */
    public final MarketingPathActivity activity;
    /**
     * Only the sign of each level is used: a value above zero selects that level, and zero or
     * below skips it.
     */
    public final int villageLevel;
    public final int unionLevel;
    public final int thanaLevel;
    public final int districtLevel;


    public MarketingStatusUpdater(
            MarketingPathActivity activity,
            int villageLevel,
            int unionLevel,
            int thanaLevel,
            int districtLevel) {

        this.activity = activity;
        this.villageLevel = villageLevel;
        this.unionLevel = unionLevel;
        this.thanaLevel = thanaLevel;
        this.districtLevel = districtLevel;
    }

    /**
     * Each callback recounts from scratch, so the label always reflects the latest snapshot.
     */
    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // A long is used so the count can be spliced straight into the message string.
        long count = 0;
        // Each direct child is read as a UserInfo and counted when its marketing-officer flag is
        // true. With five children of which two are officers, count ends at 2.
        for (DataSnapshot childSnapshot : snapshot.getChildren()) {
            UserInfo userInfo = childSnapshot.getValue(UserInfo.class);
            if (userInfo.isMarketing_officer()) {
                count++;
            }
        }

        // The village level takes priority. Its branch clears no other label, since village is the
        // lowest level.
        if (villageLevel > 0) {
            // A zero count shows a fixed message with no number in it. Any other count is inserted
            // between two fixed pieces of text.
            if (count == 0) {
                activity.villageLabel.setText(activity.villageField.getText().toString() + " \u0997\u09cd\u09b0\u09be\u09ae\u09c7 \u0995\u09cb\u09a8\u09cb \u099a\u09be\u0987\u09b2\u09cd\u09a1 \u09ab\u09cb\u09a8 \u0995\u09a8\u09cd\u099f\u09cd\u09b0\u09cb\u09b2(CPC) \u0985\u09cd\u09af\u09be\u09aa \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0985\u09ab\u09bf\u09b8\u09be\u09b0 \u09a8\u09be\u0987\u0964 ");
                activity.villageLabel.setTextColor(Color.RED);
            } else {
                activity.villageLabel.setText(activity.villageField.getText().toString() + " \u0997\u09cd\u09b0\u09be\u09ae\u09c7 " + count + " \u099c\u09a8 \u099a\u09be\u0987\u09b2\u09cd\u09a1 \u09ab\u09cb\u09a8 \u0995\u09a8\u09cd\u099f\u09cd\u09b0\u09cb\u09b2(CPC) \u0985\u09cd\u09af\u09be\u09aa \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0995\u09b0\u099b\u09c7\u09a8\u0964 ");
                // Green is parsed from the hex value each time the count is non-zero.
                activity.villageLabel.setTextColor(Color.parseColor("#008000"));
            }
        } else if (unionLevel > 0) {
            activity.villageLabel.setText("");
            if (count == 0) {
                activity.unionLabel.setText(activity.unionField.getText().toString() + " \u0989\u09a8\u09bf\u09df\u09a8\u09c7 \u0995\u09cb\u09a8\u09cb \u099a\u09be\u0987\u09b2\u09cd\u09a1 \u09ab\u09cb\u09a8 \u0995\u09a8\u09cd\u099f\u09cd\u09b0\u09cb\u09b2(CPC) \u0985\u09cd\u09af\u09be\u09aa \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0985\u09ab\u09bf\u09b8\u09be\u09b0 \u09a8\u09be\u0987\u0964 ");
                activity.unionLabel.setTextColor(Color.RED);
            } else {
                activity.unionLabel.setText(activity.unionField.getText().toString() + " \u0989\u09a8\u09bf\u09df\u09a8\u09c7 " + count + " \u099c\u09a8 \u099a\u09be\u0987\u09b2\u09cd\u09a1 \u09ab\u09cb\u09a8 \u0995\u09a8\u09cd\u099f\u09cd\u09b0\u09cb\u09b2(CPC) \u0985\u09cd\u09af\u09be\u09aa \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0995\u09b0\u099b\u09c7\u09a8\u0964 ");
                activity.unionLabel.setTextColor(Color.parseColor("#008000"));
            }
        } else if (thanaLevel > 0) {
            activity.unionLabel.setText("");
            activity.villageLabel.setText("");
            if (count == 0) {
                activity.thanaLabel.setText(activity.thanaField.getText().toString() + " \u09a5\u09be\u09a8\u09be\u09a4\u09c7 \u0995\u09cb\u09a8\u09cb \u099a\u09be\u0987\u09b2\u09cd\u09a1 \u09ab\u09cb\u09a8 \u0995\u09a8\u09cd\u099f\u09cd\u09b0\u09cb\u09b2(CPC) \u0985\u09cd\u09af\u09be\u09aa \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0985\u09ab\u09bf\u09b8\u09be\u09b0 \u09a8\u09be\u0987\u0964 ");
                activity.thanaLabel.setTextColor(Color.RED);
            } else {
                activity.thanaLabel.setText(activity.thanaField.getText().toString() + " \u09a5\u09be\u09a8\u09be\u09a4\u09c7 " + count + " \u099c\u09a8 \u099a\u09be\u0987\u09b2\u09cd\u09a1 \u09ab\u09cb\u09a8 \u0995\u09a8\u09cd\u099f\u09cd\u09b0\u09cb\u09b2(CPC) \u0985\u09cd\u09af\u09be\u09aa \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0995\u09b0\u099b\u09c7\u09a8\u0964 ");
                activity.thanaLabel.setTextColor(Color.parseColor("#008000"));
            }
        } else if (districtLevel > 0) {
            activity.villageLabel.setText("");
            activity.unionLabel.setText("");
            activity.thanaLabel.setText("");
            if (count == 0) {
                activity.districtLabel.setText(activity.districtField.getText().toString() + " \u099c\u09c7\u09b2\u09be\u09a4\u09c7 \u0995\u09cb\u09a8\u09cb \u099a\u09be\u0987\u09b2\u09cd\u09a1 \u09ab\u09cb\u09a8 \u0995\u09a8\u09cd\u099f\u09cd\u09b0\u09cb\u09b2(CPC) \u0985\u09cd\u09af\u09be\u09aa \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0985\u09ab\u09bf\u09b8\u09be\u09b0 \u09a8\u09be\u0987\u0964 ");
                activity.districtLabel.setTextColor(Color.RED);
            } else {
                activity.districtLabel.setText(activity.districtField.getText().toString() + " \u099c\u09c7\u09b2\u09be\u09a4\u09c7 " + count + " \u099c\u09a8 \u099a\u09be\u0987\u09b2\u09cd\u09a1 \u09ab\u09cb\u09a8 \u0995\u09a8\u09cd\u099f\u09cd\u09b0\u09cb\u09b2(CPC) \u0985\u09cd\u09af\u09be\u09aa \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0995\u09b0\u099b\u09c7\u09a8\u0964 ");
                activity.districtLabel.setTextColor(Color.parseColor("#008000"));
            }
        }
    }

    /**
     * A cancelled query leaves every label as it was.
     */
    @Override
    public final void onCancelled(DatabaseError databaseError) {

    }
}
