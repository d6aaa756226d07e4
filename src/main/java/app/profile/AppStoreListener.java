package app.profile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torvavel.dailysofttech.AppStore;
import com.torvavel.dailysofttech.MainActivity;

/**
 * Keeps the app's AppStore record (its name and prices, which the payment uses), then shows this
 * device's activation state.
 */
public final class AppStoreListener implements ValueEventListener {
    public final MainActivity activity;

    public AppStoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // The record is kept before loadBuyApps runs, because the payment and the purchase record
        // read the app's name and prices from this field.
        activity.appStore = snapshot.getValue(AppStore.class);
        activity.loadBuyApps();
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
