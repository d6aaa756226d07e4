package com.torvavel.dailysofttech;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What every test starts from: fresh stand-ins, a device id, and ways to wait for answers. */
final class TestSupport {
    static final String DEVICE = "device-0001";

    static void freshStart() throws ReflectiveOperationException {
        for (Class<?> stub : new Class<?>[]{FirebaseDatabase.class, FirebaseAuth.class}) {
            Field instance = stub.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** Runs the main thread until the condition holds; answers from the gateways come from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds with 25 ms sleeps, about 10 seconds. The check after idling skips the
        // sleep once the condition holds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        // The tree changes at once, but listeners are answered through main-looper posts.
        idle();
    }

    static Object read(String path) throws InterruptedException {
        Object[] value = new Object[1];
        boolean[] done = new boolean[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                done[0] = true;
            }

            // A cancelled read is never answered, so waitFor fails with "timed out".
            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        waitFor(() -> done[0]);
        return value[0];
    }

    /** An account <id>@gmail.com, signed in, with its record at users/<uid>; returns the uid. */
    static String signedInUser(String id, String password, UserInfo info) {
        // The id must be unused since the last freshStart. The task is not checked, and only a new
        // account becomes the current user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(id + "@gmail.com", password);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        if (info != null) write("users/" + uid, info);
        return uid;
    }

    static UserInfo user(String phone, String name, String referrer, boolean officer) {
        return new UserInfo(phone, "key", name, true, "", referrer, "", false, officer, 0, 0, 0, 0,
                "1700000000000", true, "");
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Keys and values alternate: map("a", 1, "b", 2) gives {a=1, b=2}. An odd count throws,
        // and a repeated key keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Picks a name in a field as the drop-down does. */
    static void pick(AutoCompleteTextView field, String name) {
        field.setText(name);
        // The listener gets no parent or view and position 0, so it must read the field's text.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle();
    }

    /** Taps the toolbar's back arrow. */
    static void back(Toolbar toolbar) {
        // No idle after the tap, unlike click.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
