package com.torvavel.dailysofttech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpLineActivityTest {

    @Test
    public void showsTitleLinksAndClosesByTheBackArrow() {
        // setup() runs create, start and resume before the checks.
        HelpLineActivity activity = Robolectric.buildActivity(HelpLineActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.help_line_toolbar);
        // Must match the Bengali title exactly.
        assertEquals("হেল্প লাইন", toolbar.getTitle().toString());
        // Each help line must be tappable: a LinkMovementMethod and exactly one URL span.
        for (int id : new int[]{R.id.u11, R.id.u22, R.id.u33}) {
            TextView text = activity.findViewById(id);
            assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
            assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);
        }
        // The toolbar's back arrow finishes the screen.
        TestSupport.back(toolbar);
        assertTrue(activity.isFinishing());
    }
}
