package com.torvavel.dailysofttech;

import static com.torvavel.dailysofttech.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MarketingPathActivityTest {
    /**
     * The label colour assertCount expects when an area has at least one officer.
     */
    private static final int GREEN = Color.parseColor("#008000");

    @Before
    public void setUp() throws Exception {
        freshStart();
    }

    /**
     * Builds a user placed at the given district, thana, union and village ids; the tests pass 0
     * for a level they leave unset. The phone number depends only on the name.
     */
    private static UserInfo at(String name, boolean officer, int district, int thana, int union, int village) {
        UserInfo info = user("017" + name.hashCode(), name, "", officer);
        info.setDistric_id(district);
        info.setThana_id(thana);
        info.setUnion_id(union);
        info.setVillage_id(village);
        return info;
    }

    /**
     * setup() takes the activity through create, start and resume. idle() lets queued work finish
     * so the district lists are filled before any assertion.
     */
    private static MarketingPathActivity start() {
        MarketingPathActivity activity = Robolectric.buildActivity(MarketingPathActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The count is matched with a space on each side and the following word, so "2" cannot match
     * inside "12". The full label text is the failure message.
     */
    private static void assertCount(MaterialTextView label, String count) {
        assertTrue(label.getText().toString(), label.getText().toString().contains(" " + count + " জন "));
        assertEquals(GREEN, label.getCurrentTextColor());
    }

    @Test
    public void aDistrictShowsItsThanasAndItsOfficers() {
        signedInUser("01711111111", "secret1", at("Rahim", false, 1, 101, 0, 0));
        write("users/o1", at("Karim", true, 1, 101, 0, 0));
        write("users/o2", at("Salma", true, 1, 102, 0, 0));
        write("users/o3", at("Other", true, 2, 201, 0, 0));
        MarketingPathActivity activity = start();
        // The district list is compared in this exact order.
        assertEquals(Arrays.asList("Dhaka", "Chattogram", "Rajshahi", "Khulna", "Sylhet"), activity.districtNames);
        pick(activity.districtField, "Dhaka");
        assertEquals(Arrays.asList("Dhanmondi", "Mirpur", "Savar"), activity.thanaNames);
        assertTrue(activity.districtLabel.getText().toString().startsWith("Dhaka"));
        assertCount(activity.districtLabel, "2");
    }

    @Test
    public void aDistrictWithoutOfficersIsRed() {
        signedInUser("01711111111", "secret1", at("Rahim", false, 4, 401, 0, 0));
        MarketingPathActivity activity = start();
        pick(activity.districtField, "Khulna");
        assertEquals(Arrays.asList("Dumuria", "Batiaghata"), activity.thanaNames);
        assertTrue(activity.districtLabel.getText().toString().contains("অফিসার নাই"));
        assertEquals(Color.RED, activity.districtLabel.getCurrentTextColor());
    }

    @Test
    public void thanaUnionAndVillageLevels() {
        // Expected counts at each level: thana 101 has both officers (2), union 101001 only Karim
        // (1), and village 101001001 only Karim (1).
        signedInUser("01711111111", "secret1", at("Rahim", false, 1, 101, 101001, 101001001));
        write("users/o1", at("Karim", true, 1, 101, 101001, 101001001));
        write("users/o2", at("Salma", true, 1, 101, 101002, 0));
        // Unions are stored under their thana id, and villages under "thana_union".
        write("unions/101/101001", new Union(101001, "Kalabagan"));
        write("unions/101/101002", new Union(101002, "Jigatola"));
        write("villages/101_101001/101001001", new Village(101001001, "Lake Circus"));
        MarketingPathActivity activity = start();
        pick(activity.districtField, "Dhaka");
        pick(activity.thanaField, "Dhanmondi");
        assertEquals(Arrays.asList("Kalabagan", "Jigatola"), activity.unionNames);
        assertCount(activity.thanaLabel, "2");
        pick(activity.unionField, "Kalabagan");
        assertEquals(Arrays.asList("Lake Circus"), activity.villageNames);
        assertCount(activity.unionLabel, "1");
        pick(activity.villageField, "Lake Circus");
        assertCount(activity.villageLabel, "1");
    }

    @Test
    public void signedOutAskForALogin() {
        MarketingPathActivity activity = start();
        pick(activity.districtField, "Dhaka");
        assertEquals("পরিসংখ্যান পেতে ব্যবহারকারী লগইন করুন ", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.thanaNames.isEmpty());
    }

    @Test
    public void theRegisterLinkOpensThePolicy() {
        MarketingPathActivity activity = start();
        activity.policyLabel.performClick();
        idle();
        assertNotNull(((ImageView) latestDialog().findViewById(R.id.imageView)).getDrawable());
        assertEquals(650, latestDialog().findViewById(R.id.horizontalScrollView).getScrollX());
        back(activity.findViewById(R.id.marketingToolbar));
        assertTrue(activity.isFinishing());
    }
}
