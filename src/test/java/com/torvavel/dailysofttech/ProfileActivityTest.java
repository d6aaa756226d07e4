package com.torvavel.dailysofttech;

import static com.torvavel.dailysofttech.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import gateway.SmsGateway;

/**
 * ProfileActivity tests. The SMS gateway captures verification messages so the tests can read the
 * code that was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private static final String BKASH = "01799999999";
    private SmsGateway sms;
    private String uid;

    @Before
    public void setUp() throws Exception {
        freshStart();
        sms = new SmsGateway(0);
        System.setProperty("sms.gateway", sms.url());
        // The signed-in user has the full address chain 1 / 101 / 101001 / 101001001 and a bKash
        // number.
        UserInfo info = user("01711111111", "Rahim", "", false);
        info.setDistric_id(1);
        info.setThana_id(101);
        info.setUnion_id(101001);
        info.setVillage_id(101001001);
        info.setBkash_number(BKASH);
        uid = signedInUser("01711111111", "secret1", info);
        // Thana 101 gets two unions and union 101001 one village. The list sizes and new ids
        // asserted below depend on these counts.
        write("unions/101/101001", new Union(101001, "Kalabagan"));
        write("unions/101/101002", new Union(101002, "Jigatola"));
        write("villages/101_101001/101001001", new Village(101001001, "Lake Circus"));
    }

    @After
    public void tearDown() {
        sms.stop();
    }

    private static ProfileActivity start() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        return activity;
    }

    private static ProfileActivity startEditing() {
        ProfileActivity activity = start();
        activity.editLabel.performClick();
        idle();
        return activity;
    }

    /**
     * The last entry of the union and village lists is the add-new entry, and picking it opens the
     * add form.
     */
    private static String lastOf(List<String> names) {
        return names.get(names.size() - 1);
    }

    private Map<?, ?> saved() throws InterruptedException {
        return (Map<?, ?>) read("users/" + uid);
    }

    /**
     * Toasts here use a custom view, so the text is read from its valueLabel.
     */
    private static String toastText() {
        return text(ShadowToast.getLatestToast().getView(), R.id.valueLabel);
    }

    @Test
    public void showsTheSavedProfile() {
        ProfileActivity activity = start();
        assertEquals("Rahim", activity.nameLabel.getText().toString());
        assertEquals("Male", activity.genderLabel.getText().toString());
        assertEquals("Dhaka", activity.districtLabel.getText().toString());
        assertEquals("Dhanmondi", activity.thanaLabel.getText().toString());
        assertEquals("Kalabagan", activity.unionLabel.getText().toString());
        assertEquals("Lake Circus", activity.villageLabel.getText().toString());
        assertEquals(View.VISIBLE, activity.marketingLabel.getVisibility());
        back(activity.findViewById(R.id.profileToolbar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedOutShowsNoEmailAndNoEdit() {
        // Signing out before start hides both the marketing and edit labels.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        ProfileActivity activity = start();
        assertEquals(View.GONE, activity.marketingLabel.getVisibility());
        assertEquals(View.GONE, activity.editLabel.getVisibility());
    }

    @Test
    public void editLoadsTheAddressChain() {
        ProfileActivity activity = startEditing();
        assertEquals(View.VISIBLE, activity.unionCard.getVisibility());
        assertEquals("Rahim", activity.nameField.getText().toString());
        assertEquals("Male", activity.genderField.getText().toString());
        assertEquals("Kalabagan", activity.unionField.getText().toString());
        assertEquals("Lake Circus", activity.villageField.getText().toString());
        assertEquals(Arrays.asList("Kalabagan", "Jigatola"), activity.unionNames.subList(0, 2));
        // The entry after the two unions has id 0: the add-new entry.
        assertEquals(0, ((Union) activity.unionIds.get(2)).getUnion_id());
        assertEquals(Arrays.asList("Lake Circus", "নতুন গ্রাম যুক্ত করুন"), activity.villageNames);

        pick(activity.districtField, "Chattogram");
        assertEquals(Arrays.asList("Kotwali", "Patiya", "Hathazari"), activity.thanaNames);
        // Changing the district clears the union field. Kotwali has no unions, so its list holds
        // only the id-0 add entry.
        assertEquals("", activity.unionField.getText().toString());
        pick(activity.thanaField, "Kotwali");
        assertEquals(1, activity.unionNames.size());
        assertEquals(0, ((Union) activity.unionIds.get(0)).getUnion_id());
    }

    @Test
    public void addsAUnionAndAVillageToTheirLists() throws Exception {
        ProfileActivity activity = startEditing();
        pick(activity.unionField, lastOf(activity.unionNames));
        View unionForm = latestDialog().getWindow().getDecorView();
        type(unionForm, R.id.unionField, "Dhanmondi Model");
        click(unionForm, R.id.sectionListView);
        idle();
        // With unions 101001 and 101002 present, the new union gets 101003. The click on that view
        // submits the form.
        assertEquals(map("union_id", 101003L, "union_name", "Dhanmondi Model"), read("unions/101/101003"));
        assertTrue(activity.unionNames.contains("Dhanmondi Model"));

        // The village list and the new village's path follow the union in the field. Setting it
        // back to Kalabagan puts the village under 101_101001, where it gets 101001002.
        activity.unionField.setText("Kalabagan");
        pick(activity.villageField, lastOf(activity.villageNames));
        View villageForm = latestDialog().getWindow().getDecorView();
        type(villageForm, R.id.villageField, "Road 27");
        click(villageForm, R.id.sectionTitle);
        idle();
        assertEquals(map("village_id", 101001002L, "village_name", "Road 27"), read("villages/101_101001/101001002"));
        assertTrue(activity.villageNames.contains("Road 27"));
    }

    @Test
    public void aNameOfTwoLettersAddsNothing() throws Exception {
        ProfileActivity activity = startEditing();
        pick(activity.villageField, lastOf(activity.villageNames));
        Dialog dialog = latestDialog();
        type(dialog.getWindow().getDecorView(), R.id.villageField, "Ab");
        click(dialog.getWindow().getDecorView(), R.id.sectionTitle);
        assertTrue(dialog.isShowing());
        assertEquals(1, ((Map<?, ?>) read("villages/101_101001")).size());
    }

    /**
     * Opens the editor, sets name, gender "Female" and union, then submits. "Female" is saved as
     * gender false.
     */
    private static void submit(String name, String union) {
        ProfileActivity activity = startEditing();
        activity.nameField.setText(name);
        activity.genderField.setText("Female");
        activity.unionField.setText(union);
        activity.submitButton.performClick();
        idle();
    }

    @Test
    public void submitSavesTheNameGenderAndAddress() throws Exception {
        submit("Rahim Uddin", "Jigatola");
        Map<?, ?> user = saved();
        assertEquals("Rahim Uddin", user.get("name"));
        assertEquals(false, user.get("gender"));
        assertEquals(1L, user.get("distric_id"));
        assertEquals(101L, user.get("thana_id"));
        assertEquals(101002L, user.get("union_id"));
        // Changing the union keeps the saved village id.
        assertEquals(101001001L, user.get("village_id"));
    }

    @Test
    public void submitSavesNothingForANameMissingFromItsList() throws Exception {
        submit("Rahim Uddin", "Nowhere");
        assertEquals("Rahim", saved().get("name"));
    }

    private Dialog openBkash(ProfileActivity activity) {
        activity.bkashLabel.performClick();
        idle();
        return latestDialog();
    }

    @Test
    public void savesTheBkashNumber() throws Exception {
        ProfileActivity activity = start();
        Dialog dialog = openBkash(activity);
        View root = dialog.getWindow().getDecorView();
        assertEquals(BKASH, text(root, R.id.bkashNumberField));
        assertEquals(View.VISIBLE, root.findViewById(R.id.bkashVerifyButton).getVisibility());
        type(root, R.id.bkashNumberField, "01788888888");
        click(root, R.id.bkashSaveButton);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("01788888888", saved().get("bkash_number"));
    }

    @Test
    public void aChangedBkashNumberIsUnverified() throws Exception {
        write("users/" + uid + "/bkash_verifi", true);
        ProfileActivity activity = start();
        View root = openBkash(activity).getWindow().getDecorView();
        type(root, R.id.bkashNumberField, "01788888888");
        click(root, R.id.bkashSaveButton);
        assertEquals(false, saved().get("bkash_verifi"));
        assertEquals(View.VISIBLE, openBkash(activity).findViewById(R.id.bkashVerifyButton).getVisibility());
    }

    @Test
    public void verifiesTheBkashNumberByItsCodeOnly() throws Exception {
        ProfileActivity activity = start();
        View root = openBkash(activity).getWindow().getDecorView();
        click(root, R.id.bkashVerifyButton);
        waitFor(() -> !sms.messagesTo(BKASH).isEmpty());
        String message = sms.messagesTo(BKASH).get(0);
        String code = message.substring(message.length() - 4);
        type(root, R.id.bkashCodeField, code.equals("1111") ? "2222" : "1111");
        click(root, R.id.bkashConfirmButton);
        assertEquals(false, saved().get("bkash_verifi"));

        type(root, R.id.bkashCodeField, code);
        click(root, R.id.bkashConfirmButton);
        idle();
        Map<?, ?> user = saved();
        assertEquals(true, user.get("bkash_verifi"));
        assertNotNull(user.get("bkashVerifyDate"));
        assertEquals(View.GONE, openBkash(activity).findViewById(R.id.bkashVerifyButton).getVisibility());
    }

    @Test
    public void theBkashCodeExpiresAfterSixtySeconds() throws Exception {
        ProfileActivity activity = start();
        View root = openBkash(activity).getWindow().getDecorView();
        click(root, R.id.bkashVerifyButton);
        waitFor(() -> !sms.messagesTo(BKASH).isEmpty());
        String message = sms.messagesTo(BKASH).get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, root.findViewById(R.id.bkashResendButton).getVisibility());
        type(root, R.id.bkashCodeField, message.substring(message.length() - 4));
        click(root, R.id.bkashConfirmButton);
        type(root, R.id.bkashCodeField, "adf@d97834");
        click(root, R.id.bkashConfirmButton);
        assertEquals(false, saved().get("bkash_verifi"));
    }

    @Test
    public void joinsAsMarketingOfficerOnlyOnAnActiveDevice() throws Exception {
        ProfileActivity inactive = start();
        inactive.marketingLabel.performClick();
        assertTrue(toastText().startsWith("মার্কেটিং করতে ১০০ টাকা"));

        write("buyApps/" + DEVICE, new BuyApp(DEVICE, "CPC", uid, 100, "TRX1", 60, 40, false, 1, true));
        ProfileActivity active = start();
        active.marketingLabel.performClick();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(true, saved().get("marketing_officer"));

        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        start().marketingLabel.performClick();
        assertEquals("User Login First.", toastText());
    }
}
