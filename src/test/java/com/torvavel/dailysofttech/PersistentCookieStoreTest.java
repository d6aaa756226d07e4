package com.torvavel.dailysofttech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.List;

import app.profile.PersistentCookieStore;

/**
 * The application is created before each test, so the first test checks that start-up installed
 * this store as the default cookie handler.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistentCookieStoreTest {

    private static HttpCookie cookie(String name, String value) {
        HttpCookie cookie = new HttpCookie(name, value);
        cookie.setDomain("example.com");
        return cookie;
    }

    @Test
    public void theStartSetsTheStoreAsCookieHandler() {
        assertTrue(((CookieManager) CookieHandler.getDefault()).getCookieStore() instanceof PersistentCookieStore);
    }

    @Test
    public void keepsTheSessionCookieAcrossARestartAndOthersInMemoryOnly() {
        Context context = RuntimeEnvironment.getApplication();
        PersistentCookieStore store = new PersistentCookieStore(context);
        store.add(null, cookie("some_new_name_bscow", "session-1"));
        store.add(null, cookie("other", "kept-in-memory"));
        assertEquals(2, store.getCookies().size());

        List<HttpCookie> restored = new PersistentCookieStore(context).getCookies();
        assertEquals(1, restored.size());
        assertEquals("some_new_name_bscow", restored.get(0).getName());
        assertEquals("session-1", restored.get(0).getValue());

        // removeAll must also clear the persisted cookie, leaving a fresh store empty.
        store.removeAll();
        assertTrue(new PersistentCookieStore(context).getCookies().isEmpty());
    }
}
