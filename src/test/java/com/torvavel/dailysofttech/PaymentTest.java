package com.torvavel.dailysofttech;

import static com.torvavel.dailysofttech.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.profile.PaymentTokenListener;
import gateway.BkashGateway;

/**
 * Runs MainActivity's paid activation against the test bKash gateway, whose base URL reaches the
 * app through the "bkash.gateway" system property.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private BkashGateway gateway;
    private String uid;

    @Before
    public void setUp() throws Exception {
        freshStart();
        gateway = new BkashGateway(0);
        // Set in setUp, before any activity is started by a test.
        System.setProperty("bkash.gateway", gateway.baseUrl());
        // Price split for CPC: 60 + 40 = 100. aPaidPaymentActivatesTheDevice expects exactly these
        // three amounts in the buyApps record.
        write("appStore/ChildAppsFilter", new AppStore("CPC", 100, 60, 40, 10, 0, true));
        uid = signedInUser("01711111111", "secret1", user("01711111111", "Rahim", "", false));
    }

    /**
     * Each test gets a new gateway. aGatewayErrorShowsItsToast has already stopped it once by the
     * time this runs.
     */
    @After
    public void tearDown() {
        gateway.stop();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns "" instead of null so the startsWith check in waitFor works before any page has
     * loaded.
     */
    private static String lastUrl(MainActivity activity) {
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    /** Activate, then pay with a bKash number: the gateway's page opens in the web view. */
    private String openPayment(MainActivity activity) throws InterruptedException {
        activity.registerTextView.performClick();
        assertEquals(View.VISIBLE, activity.bkashNumberField.getVisibility());
        activity.bkashNumberField.setText("01712345678");
        activity.actionButton.performClick();
        // The payment page URL appears asynchronously, so this polls instead of asserting at once.
        waitFor(() -> lastUrl(activity).startsWith(gateway.baseUrl() + "/pay"));
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        // After the page opens, the local row has status 1. After a paid payment executes, it has
        // status 2. The payment id is returned so a test can mark it paid on the gateway.
        Cursor pending = activity.dbHelper.rawQuery("SELECT payment_id, status FROM tblCafActivation");
        assertTrue(pending.moveToNext());
        assertEquals(1, pending.getInt(1));
        return pending.getString(0);
    }

    @Test
    public void anUnpaidPaymentActivatesNothing() throws Exception {
        MainActivity activity = start();
        assertEquals("সচল করুন ", activity.registerTextView.getText().toString());
        openPayment(activity);
        activity.findViewById(R.id.checkButton).performClick();
        // An unpaid payment must leave no buyApps record and keep the label at its inactive text.
        waitFor(() -> "Payment is not completed".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertNull(read("buyApps/" + DEVICE));
        assertEquals("সচল করুন ", activity.registerTextView.getText().toString());
    }

    @Test
    public void aPaidPaymentActivatesTheDevice() throws Exception {
        MainActivity activity = start();
        String paymentId = openPayment(activity);
        gateway.markPaid(paymentId);
        activity.findViewById(R.id.checkButton).performClick();
        // Waits for the success dialog, recognised by its positive button reading "Done".
        waitFor(() -> latestDialog() instanceof AlertDialog && ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null
                && "Done".contentEquals(((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText()));
        Cursor executed = activity.dbHelper.rawQuery("SELECT trx_id, status FROM tblCafActivation");
        assertTrue(executed.moveToNext());
        assertEquals(2, executed.getInt(1));
        String trxId = executed.getString(0);

        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("CPC is activated", activity.registerTextView.getText().toString());
        assertEquals(View.GONE, activity.webView.getVisibility());
        Map<?, ?> bought = (Map<?, ?>) read("buyApps/" + DEVICE);
        assertEquals(trxId, bought.get("bkash_trxID"));
        assertEquals(uid, bought.get("userid"));
        assertEquals(DEVICE, bought.get("imei_number"));
        assertEquals("CPC", bought.get("app_name"));
        // Whole numbers are read back as Long, so the expected values carry the L suffix.
        assertEquals(100L, bought.get("amount"));
        assertEquals(60L, bought.get("cmp_amount"));
        assertEquals(40L, bought.get("marketing_amount"));
        assertEquals(true, bought.get("status"));
    }

    @Test
    public void anExecutedPaymentIsResumedAtTheStart() throws Exception {
        MainActivity first = start();
        // A row already at status 2 with a trx id stands for an executed but unrecorded payment.
        // Starting a new activity must write buyApps from it and show the app as activated.
        first.dbHelper.getWritableDatabase().execSQL(
                "INSERT INTO tblCafActivation (payment_id, trx_id, status) VALUES ('TR1', 'TRX77', 2)");
        MainActivity activity = start();
        assertEquals("CPC is activated", activity.registerTextView.getText().toString());
        assertEquals("TRX77", ((Map<?, ?>) read("buyApps/" + DEVICE)).get("bkash_trxID"));
    }

    @Test
    public void cancelClosesThePaymentPage() throws Exception {
        MainActivity activity = start();
        openPayment(activity);
        activity.findViewById(R.id.cancelButton).performClick();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.registerTextView.getVisibility());
        // Cancelling must also clear the stored payment id.
        assertEquals("", activity.app.paymentId);
    }

    @Test
    public void aCancelledPaymentCanBeStartedAgain() throws Exception {
        MainActivity first = start();
        openPayment(first);
        first.findViewById(R.id.cancelButton).performClick();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainActivity activity = start();
        // The second start sees the cancelled row and reports it. After that, activation can begin
        // again and the number field appears.
        waitFor(() -> "Previous Query Are Canceled.".equals(ShadowToast.getTextOfLatestToast()));
        activity.registerTextView.performClick();
        assertEquals(View.VISIBLE, activity.bkashNumberField.getVisibility());
    }

    @Test
    public void aGatewayErrorShowsItsToast() throws Exception {
        MainActivity activity = start();
        // Stopping the gateway before the click makes the token request fail. The loading flag and
        // progress dialog must both be cleared afterwards.
        gateway.stop();
        activity.registerTextView.performClick();
        activity.bkashNumberField.setText("01712345678");
        activity.actionButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertFalse(activity.loadingFlag);
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void aRefusedTokenShowsTheStatusDialog() throws Exception {
        MainActivity activity = start();
        // An empty app key gets the token refused, so no payment page is loaded.
        activity.appKey = "";
        activity.registerTextView.performClick();
        activity.bkashNumberField.setText("01712345678");
        activity.actionButton.performClick();
        waitFor(() -> !activity.loadingFlag);
        idle();
        assertEquals("Failed. Please try again.", text(latestDialog().getWindow().getDecorView(), android.R.id.message));
        assertEquals("", lastUrl(activity));

        // A second refused token response must show a new status dialog, not the one already
        // shown.
        Dialog refused = latestDialog();
        new PaymentTokenListener(activity, "01712345678").onResponse(new JSONObject());
        assertNotSame(refused, latestDialog());
        assertEquals("Failed. Please try again.", text(latestDialog().getWindow().getDecorView(), android.R.id.message));
    }
}
