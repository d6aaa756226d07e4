package com.torvavel.dailysofttech;

import J1.m_2;

import K1.d_2;

import N1.e_2;
import N1.g;
import N1.l_2;

import P0.f;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import e.i_2;

import java.util.Objects;

import app.profile.CafPaymentDbHelper;
import app.profile.NavigationClickListener;

import app.util.c_2;

/**
 * Lists users whose n1_user_id equals the signed-in user's uid.
 */
public class SubordinateActivity extends i_2 {

    public static final int CURRENT_VERSION = 0;

    public e_2 usersRef;

    public UserListAdapter userAdapter;
    public RecyclerView userList;
    public String currentUserId;

    public TextView registerLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinate);

                    Toolbar mToolbar = findViewById(R.id.subordinateToolbar);
                    mToolbar.setTitle("\u0985\u09a7\u09c0\u09a8\u09b8\u09cd\u09a5 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0\u0995\u09be\u09b0\u09c0");
                    o(mToolbar);
                    f ab = m();
                    Objects.requireNonNull(ab).U(true);
                    m().V();
                    mToolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));

                    CafPaymentDbHelper dbHelper = new CafPaymentDbHelper(this);
                    g db = g.b ();

                    ((E1.e_2) z1.g.e().c(E1.e_2.class)).c();
                    usersRef = g.b().d("users");

        m_2 currentUser = FirebaseAuth.getInstance().f_2;
        currentUserId = "";
        Log.d("lastKey", "-1");
        userList = findViewById(R.id.userList);
            // vertical orientation
            userList.setLayoutManager(new LinearLayoutManager(1));
        if (currentUser != null) {
            currentUserId =  ((d_2)currentUser).b.a;
            // The equality filter on n1_user_id needs this orderByChild on the same key.
            l_2 query = usersRef.g("n1_user_id")
                    .f(currentUserId);

            C0.m_2 parser = new C0.m_2(24);
            parser.b = UserList.class;
            // keep only the last 50 matching users
            X1.g params = (X1.g) query.d;
            // A query may carry only one limit, so a limit set before this point is rejected.
            if (params.d()) {
                throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
            }
            // Copies the params and sets a limit of 50 taken from the end, which is what
            // limitToLast(50) does.
            X1.g limitedParams = params.a();
            limitedParams.a = 50;
            limitedParams.b = 2;
            boolean orderByCalled = query.a;
            S1.l_2 repo = (S1.l_2) query.b;
            S1.g path = (S1.g) query.c;
            // The query is rebuilt with the limited params; the repo, path and ordering flag are
            // carried over unchanged.
            query = new l_2(repo, path, limitedParams, orderByCalled);
            s0.a_2 cacheList = new s0.a_2(query, parser);
            c_2 mCallbackAdapter = new c_2(cacheList, 21);
            userAdapter = new UserListAdapter(mCallbackAdapter);
            userList.setAdapter(userAdapter);
        }
        registerLabel = findViewById(R.id.newUser);
        SpannableString ss=new SpannableString("\u0995\u09cb\u09a5\u09be\u09df \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0995\u09b0\u09ac\u09cb ?");
        UnderlineSpan underlineSpan=new UnderlineSpan();
        ss.setSpan(underlineSpan,0,ss.length(),0);
        registerLabel.setText(ss);
        registerLabel.setOnClickListener(new NavigationClickListener(this, 1));

        }

    @Override
    public final void onStart() {
        super.onStart();
        // The adapter exists only for a signed-in user, so start and stop do nothing otherwise.
        if (userAdapter != null) {
            userAdapter.startListening();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (userAdapter != null) {
            userAdapter.stopListening();
            // Listening stops first, then the backing list is also released.
            userAdapter.a.b();
        }
    }

}
