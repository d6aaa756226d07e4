package com.torvavel.dailysofttech;

import K1.d_2;

import N1.e_2;
import N1.g;
import N1.l_2;

import P0.f;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.m_2;
import com.google.firebase.auth.FirebaseAuth;

import e.i_2;

import h0.k_2;

import java.util.Objects;

import app.profile.CafPaymentDbHelper;

import app.util.c_2;

/**
 * Notice board screen that lists notices from the "notices" node, ordered by noticeDate.
 */
public class NoticeActivity extends i_2 {
    public static final int CURRENT_VERSION = 0;

    public e_2 noticesRef;

    public NoticeListAdapter adapter;
    public RecyclerView noticeList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

                    Toolbar mToolbar = findViewById(R.id.noticeToolbar);
                    mToolbar.setTitle("\u09a8\u09cb\u099f\u09bf\u09b6 \u09ac\u09cb\u09b0\u09cd\u09a1");
                    o(mToolbar);
                    f ab = m();
                    Objects.requireNonNull(ab).U(true);
                    m().V();
                    mToolbar.setNavigationOnClickListener(new m_2(this, 4));

                    CafPaymentDbHelper dbHelper = new CafPaymentDbHelper(this);
                    g db = g.b ();

                    ((E1.e_2) z1.g.e().c(E1.e_2.class)).c();
                    noticesRef = g.b().d("notices");

        J1.m_2 currentUser = FirebaseAuth.getInstance().f_2;

        noticeList = findViewById(R.id.noticeList);

            // vertical orientation
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(1);
            noticeList.setLayoutManager(mLayoutManager);
            k_2 dividerItemDecoration = new k_2(
                    noticeList.getContext());
            noticeList.i(dividerItemDecoration);

        // With no signed-in user, no adapter is attached and the list stays empty; onStop checks
        // for null because of this.
        if (currentUser != null) {
            String userId =  ((d_2)currentUser).b.a;
            l_2 query = noticesRef.g("noticeDate");
            C0.m_2 parser = new C0.m_2(24);
            // Each child snapshot is parsed into a NoticeList, so its field names must match the
            // keys stored in the database.
            parser.b = NoticeList.class;
            s0.a_2 cacheList = new s0.a_2(query, parser);
            c_2 mCallbackAdapter = new c_2(cacheList, 21);
            adapter = new NoticeListAdapter (mCallbackAdapter);
            // Listening starts here once, not in onStart, so after onStop it does not resume until
            // the activity is created again.
            adapter.startListening();
            noticeList.setAdapter(adapter);
        }

        }
    @Override
    public final void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.stopListening();
        }

    }

}
