package com.torvavel.dailysofttech;

import static com.torvavel.dailysofttech.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.profile.ImageItemViewHolder;
import app.profile.MarketingViewHolder;
import app.profile.TextItemViewHolder;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * Epoch milliseconds; later notices add multiples of one day, 86400000 ms.
     */
    private static final long JAN_2024 = 1704067200000L;

    @Before
    public void setUp() throws Exception {
        freshStart();
    }

    /**
     * Creates and binds a holder for one position directly, so a row can be checked without a
     * layout pass; view type 0 is used.
     */
    @SuppressWarnings("unchecked")
    private static <VH extends RecyclerView.ViewHolder> VH row(RecyclerView list, int position) {
        RecyclerView.Adapter<VH> adapter = (RecyclerView.Adapter<VH>) list.getAdapter();
        VH holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String date(long millis) {
        // Must match the screens' own pattern, trailing space included, and the default time zone.
        return new SimpleDateFormat("HH:mm dd-MM-yyyy ").format(new Date(millis));
    }

    @Test
    public void noticeBoardListsNoticesByDate() {
        signedInUser("01711111111", "secret1", user("01711111111", "Rahim", "", false));
        // Written later-dated first, so passing proves the list sorts by date, not by write order.
        write("notices/a", new NoticeList(1, "Later notice", JAN_2024 + 86400000L));
        write("notices/b", new NoticeList(2, "Earlier notice", JAN_2024));
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        // Lets the queued database callbacks run.
        idle();
        assertEquals(2, activity.noticeList.getAdapter().getItemCount());
        MarketingViewHolder first = row(activity.noticeList, 0);
        // Rows are numbered from 1, followed by a dot and a space.
        assertEquals("1. ", first.statusView.getText().toString());
        assertEquals("Earlier notice", first.labelView.getText().toString());
        assertEquals(date(JAN_2024), first.valueView.getText().toString());
        assertEquals("Later notice", ((MarketingViewHolder) row(activity.noticeList, 1)).labelView.getText().toString());

        // No idle before the count: a write after the screen is up must already be in the list, so
        // the list listens live.
        write("notices/c", new NoticeList(3, "Newest notice", JAN_2024 + 2 * 86400000L));
        assertEquals(3, activity.noticeList.getAdapter().getItemCount());
        back(activity.findViewById(R.id.noticeToolbar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticeBoardListensAgainAfterTheUserComesBack() {
        signedInUser("01711111111", "secret1", user("01711111111", "Rahim", "", false));
        write("notices/a", new NoticeList(1, "A notice", JAN_2024));
        ActivityController<NoticeActivity> screen = Robolectric.buildActivity(NoticeActivity.class).setup();
        // A full pause-to-resume cycle; the later write must still arrive, so the listener has to
        // be attached again when the screen returns.
        screen.pause().stop().restart().start().resume();
        write("notices/b", new NoticeList(2, "Posted later", JAN_2024 + 86400000L));
        assertEquals(2, screen.get().noticeList.getAdapter().getItemCount());
    }

    @Test
    public void signedOutScreensShowNoList() {
        write("notices/a", new NoticeList(1, "A notice", JAN_2024));
        // Signed out, none of the three lists gets an adapter.
        assertNull(Robolectric.buildActivity(NoticeActivity.class).setup().get().noticeList.getAdapter());
        assertNull(Robolectric.buildActivity(SubordinateActivity.class).setup().get().userList.getAdapter());
        assertNull(Robolectric.buildActivity(EarningActivity.class).setup().get().recyclerView.getAdapter());
    }

    @Test
    public void subordinatesAreTheUsersThisUserBroughtIn() {
        String me = signedInUser("01711111111", "secret1", user("01711111111", "Rahim", "", true));
        write("users/u1", user("01722222222", "Karim", me, true));
        write("users/u2", user("01733333333", "Salma", me, false));
        // This user names another referrer and must not appear.
        write("users/u3", user("01744444444", "Other", "someone-else", true));
        SubordinateActivity activity = Robolectric.buildActivity(SubordinateActivity.class).setup().get();
        idle();
        assertEquals(2, activity.userList.getAdapter().getItemCount());
        ImageItemViewHolder officer = row(activity.userList, 0);
        assertEquals("Karim", officer.titleText.getText().toString());
        assertEquals("01722222222", officer.subtitleText.getText().toString());
        assertEquals(date(1700000000000L), officer.amountText.getText().toString());
        // Officers get an icon; general users show "General User" instead of the phone.
        assertNotNull(officer.iconView.getDrawable());
        ImageItemViewHolder general = row(activity.userList, 1);
        assertEquals("Salma", general.titleText.getText().toString());
        assertEquals("General User", general.subtitleText.getText().toString());
        ((RecyclerView.Adapter) activity.userList.getAdapter()).bindViewHolder(officer, 1);
        assertNull(officer.iconView.getDrawable());

        // The path label opens the marketing path screen.
        activity.marketingPathLabel.performClick();
        assertEquals(MarketingPathActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        back(activity.findViewById(R.id.subordinateToolbar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void earningsShowTheAmountsAndWithdrawals() {
        String me = signedInUser("01711111111", "secret1", user("01711111111", "Rahim", "", true));
        // Balance 500 is earned 2000 minus withdrawn 1500, with nothing pending.
        write("MarketingMoney/" + me, map("balance", 500, "earned", 2000, "withdrawn", 1500, "pending", 0));
        write("WithdrawMoney/" + me + "/w1", new WithdrawMoney("TRX1", 1500, "01799999999", JAN_2024, true));
        ActivityController<EarningActivity> screen = Robolectric.buildActivity(EarningActivity.class).setup();
        EarningActivity activity = screen.get();
        idle();
        assertEquals("500 BDT", activity.balanceView.getText().toString());
        assertEquals("2000 BDT", activity.earnedView.getText().toString());
        assertEquals("1500 BDT", activity.withdrawnView.getText().toString());
        assertEquals("0 BDT", activity.pendingView.getText().toString());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        TextItemViewHolder withdrawal = row(activity.recyclerView, 0);
        // Labels are Bengali literals; fourthText holds the transaction id and thirdText the date.
        assertEquals("পরিমানঃ 1500 BDT", withdrawal.firstText.getText().toString());
        assertEquals("বিকাশ নাম্বারঃ 01799999999", withdrawal.secondText.getText().toString());
        assertEquals("ট্যাক্স আইডিঃ TRX1", withdrawal.fourthText.getText().toString());
        assertEquals("তারিখঃ " + date(JAN_2024), withdrawal.thirdText.getText().toString());
        // After destroy, the new balance 700 must not reach the view: the listener goes with the
        // screen.
        screen.destroy();
        write("MarketingMoney/" + me, map("balance", 700));
        idle();
        assertEquals("500 BDT", activity.balanceView.getText().toString());
        FirebaseAuth.getInstance().signOut();
    }
}
