/*
 * Wraps an in-memory CookieStore taken from a fresh CookieManager and persists one specific cookie
 * to SharedPreferences as Gson JSON. The constructor restores that saved cookie into the delegate,
 * strictly checking that the stored JSON is one complete value. add writes the cookie to
 * preferences whenever its name matches the fixed name, overwriting any earlier copy under the
 * single key. Every cookie is stored in the delegate under a URI built from its own domain.
 * removeAll clears both the saved copy and the delegate, while the other lookups and single
 * removals touch only the delegate.
 */
package app.profile;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public final class PersistentCookieStore
        implements CookieStore {

    /**
     * Preference file and key holding the one saved cookie. Only a single cookie is ever stored,
     * because every save replaces this key.
     */
    private static final String PREF_NAME = "q0.C";
    private static final String COOKIE_KEY = "session_cookie";

    public final Context appContext;
    public final CookieStore delegate;

    public PersistentCookieStore(Context context) {
        // The application context is kept instead of the one passed in, so the store does not hold
        // a reference to a shorter-lived component such as an Activity.
        this.appContext = context.getApplicationContext();
        // A new CookieManager's store is used only as an in-memory container. Cookies in it last
        // only as long as this object.
        this.delegate = new CookieManager().getCookieStore();

        SharedPreferences prefs =
                appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // An empty string is the default and means nothing was saved, so the restore step is
        // skipped.
        String cookieJson = prefs.getString(COOKIE_KEY, "");
        if (!cookieJson.equals("")) {
            Gson gson = new Gson();
            Class type = HttpCookie.class;
            TypeToken typeToken = TypeToken.get(HttpCookie.class);
            JsonReader reader = new JsonReader(new StringReader(cookieJson));
            boolean isEmpty = true;
            // lenient while reading
            reader.setLenient(true);
            Object value;
            try {
                // peek runs before isEmpty is cleared. An EOFException raised by peek means the
                // stored text held no value and yields null, while one raised after peek is
                // rethrown as a syntax error.
                reader.peek();
                isEmpty = false;
                value = gson.getAdapter(typeToken).read(reader);
            } catch (EOFException e) {
                // an empty document reads as null
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
                value = null;
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                throw new AssertionError("AssertionError (GSON 2.10.1): " + e.getMessage(), e);
            } finally {
                // Leniency applies only to reading the value. It is switched off even when parsing
                // throws, so the trailing-content check below runs strictly.
                reader.setLenient(false);
            }
            try {
                // the value must be the whole document
                if (value != null && reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            }
            // primitive classes are swapped for their wrappers before the cast
            if (HttpCookie.class == (Class) int.class) {
                type = Integer.class;
            } else if (HttpCookie.class == (Class) float.class) {
                type = Float.class;
            } else if (HttpCookie.class == (Class) byte.class) {
                type = Byte.class;
            } else if (HttpCookie.class == (Class) double.class) {
                type = Double.class;
            } else if (HttpCookie.class == (Class) long.class) {
                type = Long.class;
            } else if (HttpCookie.class == (Class) char.class) {
                type = Character.class;
            } else if (HttpCookie.class == (Class) boolean.class) {
                type = Boolean.class;
            } else if (HttpCookie.class == (Class) short.class) {
                type = Short.class;
            } else if (HttpCookie.class == (Class) void.class) {
                type = Void.class;
            }
            HttpCookie cookie = (HttpCookie) type.cast(value);
            // The restored cookie is keyed by a URI made from its domain, the same keying that add
            // uses.
            delegate.add(URI.create(cookie.getDomain()), cookie);
        }
    }



    @Override
    public void add(URI uri, HttpCookie cookie) {
        // Only a cookie with exactly this name is persisted. Other cookies live only in memory.
        if (cookie.getName().equals("some_new_name_bscow")) {
            // The older copy is removed from the delegate first, so the delegate's add below
            // stores the new value instead of keeping two.
            remove(URI.create(cookie.getDomain()), cookie);
            Gson gson = new Gson();
            Class type = cookie.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                JsonWriter jsonWriter = new JsonWriter(stringWriter);
                // The writer copies Gson's HTML-safe setting, stays strict and leaves out null
                // fields, so only set cookie fields appear in the JSON.
                jsonWriter.setHtmlSafe(gson.htmlSafe());
                jsonWriter.setLenient(false);
                jsonWriter.setSerializeNulls(false);
                gson.toJson(cookie, type, jsonWriter);
            } catch (JsonIOException e) {
                throw new JsonSyntaxException(e);
            }
            String cookieJson = stringWriter.toString();
            SharedPreferences prefs =
                    appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(COOKIE_KEY, cookieJson);
            // apply writes to disk asynchronously, so add returns without waiting for the save to
            // finish.
            editor.apply();
        }

        // The uri argument is not used. Cookies are grouped by their own domain, so get(uri) finds
        // them only when it is called with that domain URI.
        URI cookieUri = URI.create(cookie.getDomain());
        delegate.add(cookieUri, cookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return delegate.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return delegate.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return delegate.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        return delegate.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // The saved copy is removed before the in-memory cookies, so a later constructor will find
        // nothing to restore.
        appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(COOKIE_KEY).apply();
        return delegate.removeAll();
    }
}
