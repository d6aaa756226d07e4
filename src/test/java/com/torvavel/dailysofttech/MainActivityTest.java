package com.torvavel.dailysofttech;

import static com.torvavel.dailysofttech.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import gateway.SmsGateway;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PHONE = "01712345678";
    private SmsGateway sms;

    @Before
    public void setUp() throws Exception {
        freshStart();
        sms = new SmsGateway(0);
        // SmsCodeSender reads this setting on every send, so codes go to this test's gateway.
        System.setProperty("sms.gateway", sms.url());
        // Price 100 is what the activation check reads back.
        write("appStore/ChildAppsFilter", new AppStore("CPC", 100, 60, 40, 10, 0, true));
    }

    @After
    public void tearDown() {
        // Stopped after every test, so the next one gets a new gateway.
        sms.stop();
    }

    /**
     * Idles after setup so the startup database reads have answered.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private String codeSentTo(String number) throws InterruptedException {
        // Waits for at least one message, then takes the last, so after a resend the newest code
        // is returned.
        waitFor(() -> !sms.messagesTo(number).isEmpty());
        List<String> messages = sms.messagesTo(number);
        String last = messages.get(messages.size() - 1);
        // The code must be four digits standing as the final word.
        assertTrue(last, last.matches(".*\\b\\d{4}$"));
        return last.substring(last.length() - 4);
    }

    /**
     * Fails here rather than with a null later.
     */
    private static View dialogView(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** Opens the login dialog from the home screen and logs in. */
    private static Dialog logIn(MainActivity activity, String id, String password) {
        // Signed out, this opens the login dialog.
        activity.loginTextView.performClick();
        Dialog dialog = latestDialog();
        type(dialog.getWindow().getDecorView(), R.id.edUserId, id);
        type(dialog.getWindow().getDecorView(), R.id.edPassword, password);
        dialogView(dialog, R.id.loginButton).performClick();
        idle();
        return dialog;
    }

    /** The phone step of the latest dialog: sends a code to the phone and types it in. */
    private View enterCode(String phone) throws InterruptedException {
        View root = latestDialog().getWindow().getDecorView();
        type(root, R.id.edId, phone);
        // Clicking cancel is what sends the code.
        click(root, R.id.cancel);
        type(root, R.id.edOTP, codeSentTo(phone));
        return root;
    }

    private Dialog newUserDialogWithCode(MainActivity activity, String phone) throws InterruptedException {
        activity.showNewUserDialog();
        enterCode(phone);
        return latestDialog();
    }

    /** Fills the register_user form and creates the account. */
    private static void register(String name, String gender, String referrer) {
        View form = latestDialog().getWindow().getDecorView();
        type(form, R.id.reg_fullname, name);
        type(form, R.id.reg_gender, gender);
        // reg_mobile takes the referrer's phone; it is stored as the referrer's uid.
        type(form, R.id.reg_mobile, referrer);
        type(form, R.id.reg_password, "secret1");
        type(form, R.id.reg_repassword, "secret1");
        click(form, R.id.reg_create_button);
    }

    @Test
    public void signedOutStartShowsLoginAndUser() {
        MainActivity activity = start();
        assertEquals("Login", activity.loginTextView.getText().toString());
        assertEquals("User", activity.userNameView.getText().toString());
        assertEquals("সচল করুন ", activity.registerTextView.getText().toString());
    }

    @Test
    public void signedInStartLoadsTheUserAndTheActivation() {
        // Returns the uid of the account created.
        String uid = signedInUser(PHONE, "secret1", user(PHONE, "Rahim", "", false));
        // Activation is keyed by DEVICE.
        write("buyApps/" + DEVICE, new BuyApp(DEVICE, "CPC", uid, 100, "TRX1", 60, 40, false, 1, true));
        MainActivity activity = start();
        assertEquals("Rahim", activity.userNameView.getText().toString());
        assertEquals("Logout", activity.loginTextView.getText().toString());
        assertEquals("CPC is activated", activity.registerTextView.getText().toString());
        assertTrue(activity.isReady);
        assertEquals(100, activity.appStore.getApp_price());
        // The loaded user is also saved to the local tblUser table.
        Cursor saved = activity.dbHelper.rawQuery("SELECT user_id, name FROM tblUser");
        assertTrue(saved.moveToNext());
        assertEquals(uid, saved.getString(0));
        assertEquals("Rahim", saved.getString(1));
    }

    @Test
    public void logInLoadsTheUser() {
        signedInUser(PHONE, "secret1", user(PHONE, "Rahim", "", false));
        // Signed out, so the dialog has to perform a real sign-in.
        FirebaseAuth.getInstance().signOut();
        MainActivity activity = start();
        Dialog dialog = logIn(activity, PHONE, "secret1");
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Rahim", activity.userNameView.getText().toString());
        assertEquals("Logout", activity.loginTextView.getText().toString());
    }

    @Test
    public void logInRefusesWrongPasswordsAndShortInput() {
        signedInUser(PHONE, "secret1", user(PHONE, "Rahim", "", false));
        FirebaseAuth.getInstance().signOut();
        MainActivity activity = start();
        Dialog dialog = logIn(activity, PHONE, "wrong-password");
        assertTrue(dialog.isShowing());
        // A wrong password keeps the dialog open with the error in its message line.
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.loginMessage).contains("password is invalid"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Too short: refused with a toast before any sign-in.
        logIn(activity, PHONE, "12345");
        assertEquals("Some field is empty or invalid data.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void logInWithoutARecordOpensTheNewUserDialog() {
        // An account with no users/<uid> record.
        signedInUser(PHONE, "secret1", null);
        FirebaseAuth.getInstance().signOut();
        MainActivity activity = start();
        Dialog login = logIn(activity, PHONE, "secret1");
        idle();
        assertFalse(login.isShowing());
        assertNotNull(latestDialog().findViewById(R.id.edOTP));
    }

    @Test
    public void logOutAfterItsConfirmation() {
        signedInUser(PHONE, "secret1", user(PHONE, "Rahim", "", false));
        MainActivity activity = start();
        activity.loginTextView.performClick();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Login", activity.loginTextView.getText().toString());
        assertEquals("User", activity.userNameView.getText().toString());
    }

    @Test
    public void registrationVerifiesThePhoneAndWritesTheUser() throws Exception {
        String referrer = signedInUser("01799999999", "secret9", user("01799999999", "Karim", "", true));
        FirebaseAuth.getInstance().signOut();
        MainActivity activity = start();
        activity.loginTextView.performClick();
        dialogView(latestDialog(), R.id.newUserButton).performClick();
        Dialog phoneDialog = latestDialog();
        click(enterCode(PHONE), R.id.buttonSend);
        assertFalse(phoneDialog.isShowing());
        // The verified phone is filled in as the user name.
        assertEquals(PHONE, text(latestDialog().getWindow().getDecorView(), R.id.reg_username));
        register("Rahim", "Male", "01799999999");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Registration either starts another screen or finishes this one.
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertTrue(activity.isFinishing());

        Map<?, ?> saved = (Map<?, ?>) read("users/" + uid);
        assertEquals(PHONE, saved.get("phone_number"));
        assertEquals("Rahim", saved.get("name"));
        // Gender is stored as a boolean: "Male" is true, "Female" false.
        assertEquals(true, saved.get("gender"));
        // The referrer is stored by uid, not by phone.
        assertEquals(referrer, saved.get("n1_user_id"));
        assertEquals(true, saved.get("status"));
        // create_date is epoch milliseconds as a string.
        assertTrue(Long.parseLong((String) saved.get("create_date")) > 0);
        // scrKey is the phone sealed with the account password: the first 16 bytes are the IV, the
        // rest the cipher text.
        byte[] sealed = Base64.decode((String) saved.get("scrKey"), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                .digest("secret1".getBytes(StandardCharsets.UTF_8)), "AES"), new IvParameterSpec(sealed, 0, 16));
        assertEquals(PHONE, new String(cipher.doFinal(sealed, 16, sealed.length - 16), StandardCharsets.UTF_8));
    }

    @Test
    public void aFinishedRegistrationStaysWhenTheReferrerChanges() throws Exception {
        String referrer = signedInUser("01799999999", "secret9", user("01799999999", "Karim", "", true));
        FirebaseAuth.getInstance().signOut();
        MainActivity activity = start();
        newUserDialogWithCode(activity, PHONE);
        click(latestDialog().getWindow().getDecorView(), R.id.buttonSend);
        register("Rahim", "Male", "01799999999");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        waitFor(activity::isFinishing);
        // Later changes to the new user and to the referrer must not make anything rewrite the new
        // record.
        write("users/" + uid + "/distric_id", 1);
        write("users/" + referrer + "/name", "Karim Mia");
        // Database numbers read back as Long.
        assertEquals(1L, ((Map<?, ?>) read("users/" + uid)).get("distric_id"));
    }

    @Test
    public void registrationWithoutAReferrerLeavesItEmpty() throws Exception {
        MainActivity activity = start();
        newUserDialogWithCode(activity, PHONE);
        click(latestDialog().getWindow().getDecorView(), R.id.buttonSend);
        register("Salma", "Female", "");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        waitFor(activity::isFinishing);
        Map<?, ?> saved = (Map<?, ?>) read("users/" + uid);
        // No referrer is stored as an empty string.
        assertEquals("", saved.get("n1_user_id"));
        assertEquals(false, saved.get("gender"));
    }

    @Test
    public void registrationRefusesAWrongCodeAShortPhoneAndATakenId() throws Exception {
        MainActivity activity = start();
        Dialog dialog = newUserDialogWithCode(activity, PHONE);
        View root = dialog.getWindow().getDecorView();
        // Picks whichever of the two codes differs from the one sent, so it is always wrong.
        type(root, R.id.edOTP, activity.sentCode.equals("1111") ? "2222" : "1111");
        click(root, R.id.buttonSend);
        assertSame(dialog, latestDialog());

        activity.showNewUserDialog();
        View second = latestDialog().getWindow().getDecorView();
        // Five digits are too short: a toast, the code field stays hidden, and the send button
        // stays enabled.
        type(second, R.id.edId, "01712");
        click(second, R.id.cancel);
        assertEquals("Invalid Phone Number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, second.findViewById(R.id.edOTP).getVisibility());
        assertTrue(second.findViewById(R.id.cancel).isEnabled());

        // An account already exists for PHONE, so creating it fails and nobody stays signed in.
        signedInUser(PHONE, "secret0", user(PHONE, "Old", "", false));
        FirebaseAuth.getInstance().signOut();
        newUserDialogWithCode(activity, PHONE);
        click(latestDialog().getWindow().getDecorView(), R.id.buttonSend);
        register("Rahim", "Male", "");
        idle();
        assertEquals("User already exists with this email", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void theCodeExpiresAfterSixtySeconds() throws Exception {
        MainActivity activity = start();
        Dialog dialog = newUserDialogWithCode(activity, PHONE);
        View root = dialog.getWindow().getDecorView();
        // Past the 60-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("সময় শেষ!!", text(root, R.id.timeText));
        // The resend button appears once time is up.
        assertEquals(View.VISIBLE, root.findViewById(R.id.buttonSubmit).getVisibility());
        // Neither an expired code nor a non-numeric one is accepted.
        click(root, R.id.buttonSend);
        assertSame(dialog, latestDialog());
        type(root, R.id.edOTP, "adf@d97834");
        click(root, R.id.buttonSend);
        assertSame(dialog, latestDialog());

        click(root, R.id.buttonSubmit);
        // A second message must arrive after the resend.
        waitFor(() -> sms.messagesTo(PHONE).size() > 1);
        type(root, R.id.edOTP, codeSentTo(PHONE));
        click(root, R.id.buttonSend);
        // The fresh code opens the registration form.
        assertNotNull(latestDialog().findViewById(R.id.reg_create_button));
    }

    /** The app password reset: the code step, then the new password twice. */
    private View resetAppPassword(String password) throws InterruptedException {
        start().findViewById(R.id.appPasswordReset).performClick();
        View root = enterCode(PHONE);
        click(root, R.id.buttonSend);
        // After the code step the phone fields hide and the password fields show.
        assertEquals(View.GONE, root.findViewById(R.id.idLayout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.passLayout).getVisibility());
        // Both fields get the same new password.
        type(root, R.id.edOldPass, password);
        type(root, R.id.edNewTPass, password);
        click(root, R.id.buttonPassChange);
        idle();
        return root;
    }

    @Test
    public void appPasswordResetSetsANewPassword() throws Exception {
        signedInUser(PHONE, "secret1", user(PHONE, "Rahim", "", false));
        FirebaseAuth.getInstance().signOut();
        View root = resetAppPassword("newpass1");
        assertEquals("Password changed.", text(root, R.id.textView));
        assertFalse(latestDialog().isShowing());
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(PHONE + "@gmail.com", "newpass1").isSuccessful());
        // The old password must stop working.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(PHONE + "@gmail.com", "secret1").isSuccessful());
    }

    @Test
    public void appPasswordResetRefusesAShortPassword() throws Exception {
        signedInUser(PHONE, "secret1", user(PHONE, "Rahim", "", false));
        FirebaseAuth.getInstance().signOut();
        // A four-character password is refused and the old one still works.
        assertTrue(text(resetAppPassword("ab12"), R.id.textView).startsWith("Password not changed"));
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(PHONE + "@gmail.com", "secret1").isSuccessful());
    }

    @Test
    public void appPasswordResetFailsForAnUnknownAccount() throws Exception {
        // No account for PHONE: the change fails and the dialog stays open.
        View root = resetAppPassword("newpass1");
        assertTrue(text(root, R.id.textView).startsWith("Password not changed"));
        assertTrue(latestDialog().isShowing());
    }

    private View cpcReset(MainActivity activity, String phone) throws InterruptedException {
        activity.findViewById(R.id.cpcPasswordReset).performClick();
        View root = enterCode(phone);
        click(root, R.id.buttonSend);
        idle();
        // OK shows whether or not a user was found.
        assertEquals(View.VISIBLE, root.findViewById(R.id.buttonOKBack).getVisibility());
        return root;
    }

    @Test
    public void cpcPasswordResetShowsTheSecurityKey() throws Exception {
        UserInfo info = user(PHONE, "Rahim", "", false);
        info.setScrKey("SECURITY-KEY-1");
        write("users/u1", info);
        View root = cpcReset(start(), PHONE);
        assertEquals(View.GONE, root.findViewById(R.id.idLayout).getVisibility());
        assertTrue(text(root, R.id.textView).contains("SECURITY-KEY-1"));
        // An unknown number shows the no-user message.
        assertTrue(text(cpcReset(start(), "01700000099"), R.id.textView).startsWith("No user"));
    }

    @Test
    public void navigationOpensEveryScreen() {
        MainActivity activity = start();
        int[] buttons = {R.id.noticeButton, R.id.helpLineButton, R.id.subordinateButton, R.id.earningButton, R.id.marketingButton};
        List<Class<?>> screens = Arrays.asList(NoticeActivity.class, HelpLineActivity.class, SubordinateActivity.class,
                EarningActivity.class, MarketingPathActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
        }
        activity.userNameView.performClick();
        // Signed out, the user name opens the login dialog instead of a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(latestDialog().findViewById(R.id.edUserId));

        activity.findViewById(R.id.policyButton).performClick();
        idle();
        // The policy image is loaded only after idle.
        assertNotNull(((ImageView) latestDialog().findViewById(R.id.policy)).getDrawable());

        signedInUser(PHONE, "secret1", user(PHONE, "Rahim", "", false));
        // Signed in, the user name opens the profile screen.
        activity.userNameView.performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
