/*
 * Keeps process-wide payment state and a lazily built Volley queue, and installs a persistent
 * cookie store as the default cookie handler when the app process starts.
 */
package com.torvavel.dailysofttech;

import android.app.Application;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.profile.PersistentCookieStore;

/**
 * Application singleton that holds the gateway token and id of the payment under way, and one
 * shared request queue.
 */
public class MyApplication extends Application {

    public String paymentToken;
    public RequestQueue requestQueue;
    /**
     * Set in onCreate, so it is reachable once the application object has been created.
     */
    public static MyApplication instance;
    public String paymentId;
    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        getResources().getString(R.string.app_data_folder);
        paymentToken = "";
        paymentId = "";
        // ACCEPT_ALL stores cookies from any server, and the store is kept across launches.
        CookieHandler.setDefault( new CookieManager( new PersistentCookieStore(getApplicationContext()), CookiePolicy.ACCEPT_ALL ) );
    }

    /**
     * The queue is built on the first call, so nothing is allocated until a request is made.
     */
    public final void addRequest( Request<?> req)
    {
        if ( requestQueue == null )
            requestQueue = Volley.newRequestQueue( getApplicationContext() );
        requestQueue.add( req );
    }
}
