/*
 * Shows the notices under the Firebase "notices" node in a vertical, divided RecyclerView through
 * NoticeListAdapter. The adapter is built in onCreate only for a signed-in user. It receives
 * database changes only between onStart and onStop.
 */
package com.torvavel.dailysofttech;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.Objects;

import app.profile.CafPaymentDbHelper;

public class NoticeActivity extends AppCompatActivity {
    public static final int CURRENT_VERSION = 0;

    public DatabaseReference noticesRef;

    public NoticeListAdapter adapter;
    public RecyclerView noticeList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

                    Toolbar mToolbar = findViewById(R.id.noticeToolbar);
                    mToolbar.setTitle("\u09a8\u09cb\u099f\u09bf\u09b6 \u09ac\u09cb\u09b0\u09cd\u09a1");
                    setSupportActionBar(mToolbar);
                    ActionBar ab = getSupportActionBar();
                    Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                    mToolbar.setNavigationOnClickListener(v -> finish());

                    CafPaymentDbHelper dbHelper = new CafPaymentDbHelper(this);

                    noticesRef = FirebaseDatabase.getInstance().getReference("notices");

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        noticeList = findViewById(R.id.noticeList);

            // vertical orientation
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            noticeList.setLayoutManager(mLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                    noticeList.getContext(), DividerItemDecoration.VERTICAL);
            noticeList.addItemDecoration(dividerItemDecoration);

        // With no signed-in user, no adapter is attached and the list stays empty; onStart and
        // onStop check for null because of this.
        if (currentUser != null) {
            // Firebase sorts children by noticeDate ascending, so older notices come first; equal
            // dates fall back to key order.
            Query query = noticesRef.orderByChild("noticeDate");
            // The parser turns each child snapshot into a NoticeList through its empty constructor
            // and setters.
            ClassSnapshotParser<NoticeList> parser = new ClassSnapshotParser<>(NoticeList.class);
            // Keeps a live list of the query results that the adapter reads from.
            FirebaseArray<NoticeList> cacheList = new FirebaseArray<>(query, parser);
            FirebaseRecyclerOptions<NoticeList> options = new FirebaseRecyclerOptions.Builder<NoticeList>()
                    .setSnapshotArray(cacheList)
                    .build();
            adapter = new NoticeListAdapter (options);
            noticeList.setAdapter(adapter);
        }

        }
    @Override
    public final void onStart() {
        super.onStart();
        if (adapter != null) {
            // Begins receiving notice changes; this pairs with stopListening in onStop.
            adapter.startListening();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adapter != null) {
            // Detaches from the database while the screen is hidden, and the list is then redrawn
            // from what the adapter holds.
            adapter.stopListening();
            adapter.notifyDataSetChanged();
        }

    }

}
