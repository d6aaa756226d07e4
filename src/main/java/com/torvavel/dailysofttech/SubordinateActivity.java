/*
 * Lists up to 50 users whose n1_user_id equals the signed-in user's uid, in a RecyclerView through
 * UserListAdapter. It also shows an underlined label that leads on through
 * NavigationClickListener. Signed-out users get no adapter, so onStart and onStop check for null.
 * The adapter receives database changes only between onStart and onStop.
 */
package com.torvavel.dailysofttech;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import app.profile.NavigationClickListener;

public class SubordinateActivity extends AppCompatActivity {

    public static final int CURRENT_VERSION = 0;

    public DatabaseReference usersRef;

    public UserListAdapter userAdapter;
    public RecyclerView userList;
    /**
     * Stays empty when no one is signed in; otherwise it holds the uid used in the query.
     */
    public String currentUserId;

    public TextView marketingPathLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinate);

                    Toolbar mToolbar = findViewById(R.id.subordinateToolbar);
                    mToolbar.setTitle("\u0985\u09a7\u09c0\u09a8\u09b8\u09cd\u09a5 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0\u0995\u09be\u09b0\u09c0");
                    setSupportActionBar(mToolbar);
                    ActionBar ab = getSupportActionBar();
                    Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                    // Code 0 is for the toolbar's navigation; the underlined label uses code 1 of
                    // the same class.
                    mToolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));

                    CafPaymentDbHelper dbHelper = new CafPaymentDbHelper(this);

                    usersRef = FirebaseDatabase.getInstance().getReference("users");

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        currentUserId = "";
        Log.d("lastKey", "-1");
        userList = findViewById(R.id.userList);
            // vertical orientation
            userList.setLayoutManager(new LinearLayoutManager(this));
        if (currentUser != null) {
            currentUserId =  currentUser.getUid();
            // orderByChild with equalTo keeps only the children whose n1_user_id equals this uid.
            Query query = usersRef.orderByChild("n1_user_id")
                    .equalTo(currentUserId);

            // Maps each matching child snapshot to a UserList.
            ClassSnapshotParser<UserList> parser = new ClassSnapshotParser<>(UserList.class);
            // keep only the last 50 matching users
            query = query.limitToLast(50);
            // Children with equal n1_user_id are ordered by key, so of 80 matches the limit keeps
            // the 50 with the highest keys.
            FirebaseArray<UserList> cacheList = new FirebaseArray<>(query, parser);
            FirebaseRecyclerOptions<UserList> options = new FirebaseRecyclerOptions.Builder<UserList>()
                    .setSnapshotArray(cacheList)
                    .build();
            userAdapter = new UserListAdapter(options);
            userList.setAdapter(userAdapter);
        }
        marketingPathLabel = findViewById(R.id.newUser);
        SpannableString ss=new SpannableString("\u0995\u09cb\u09a5\u09be\u09df \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0995\u09b0\u09ac\u09cb ?");
        UnderlineSpan underlineSpan=new UnderlineSpan();
        // The underline covers the whole label, from index 0 to its length.
        ss.setSpan(underlineSpan,0,ss.length(),0);
        marketingPathLabel.setText(ss);
        marketingPathLabel.setOnClickListener(new NavigationClickListener(this, 1));

        }

    @Override
    public final void onStart() {
        super.onStart();
        if (userAdapter != null) {
            // Starts receiving changes for the matched users; this pairs with stopListening in
            // onStop.
            userAdapter.startListening();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (userAdapter != null) {
            // Detaches while the screen is hidden, and the list is then redrawn from what the
            // adapter holds.
            userAdapter.stopListening();
            userAdapter.notifyDataSetChanged();
        }
    }

}
