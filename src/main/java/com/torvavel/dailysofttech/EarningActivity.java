/*
 * Shows the signed-in user's earnings summary and withdrawal list from the Firebase Realtime
 * Database. onCreate reads the current Firebase user, and only when there is one it attaches a
 * value listener on MarketingMoney/<uid> that fills four TextViews and builds a
 * WithdrawMoneyAdapter over WithdrawMoney/<uid>. onStart and onStop start and stop the adapter's
 * listening, and onDestroy detaches the value listener. This makes userId and moneyListener shared
 * state that is set in onCreate and read at teardown.
 */
package com.torvavel.dailysofttech;

import android.os.Bundle;
import android.widget.TextView;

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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class EarningActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public String userId;
    public TextView withdrawnView , balanceView, earnedView, pendingView;
    public RecyclerView recyclerView;
    public WithdrawMoneyAdapter withdrawAdapter;
    public MarketingMoney marketingMoney;
    public FirebaseDatabase database;
    public ValueEventListener moneyListener;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.earning_activity);

        Toolbar toolbar = findViewById(R.id.main_page_toolbar);
        toolbar.setTitle("উপার্জন হিসাব");
        setSupportActionBar(toolbar);
        // requireNonNull throws if setSupportActionBar left no action bar, and the unchecked
        // getSupportActionBar call after it relies on that check having passed.
        Objects.requireNonNull(getSupportActionBar())
                .setDisplayHomeAsUpEnabled(true);
        getSupportActionBar()
                .setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        balanceView = findViewById(R.id.balanceView);
        earnedView = findViewById(R.id.earnedView);
        withdrawnView = findViewById(R.id.withdrawnView);
        pendingView = findViewById(R.id.pendingView);

        database = FirebaseDatabase.getInstance();

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // When nobody is signed in, userId stays empty and moneyListener stays null, which lets
        // onDestroy skip the removal.
        userId = "";
        if (currentUser != null)
        {
            userId = currentUser.getUid();
            moneyListener = database.getReference()
                    .child("MarketingMoney")
                    .child(userId)
                    .addValueEventListener(new ValueEventListener()
                    {
                        @Override
                        public void onDataChange(DataSnapshot snapshot)
                        {
                            // A missing node is ignored, so the views keep their layout text. When
                            // the node exists, each value is shown with a BDT suffix, so a balance
                            // of 120 becomes "120 BDT".
                            if (snapshot.exists()) {
                                marketingMoney = snapshot.getValue(MarketingMoney.class);
                                balanceView.setText(marketingMoney.getBalance() + " BDT");
                                earnedView.setText(marketingMoney.getEarned() + " BDT");
                                withdrawnView.setText(marketingMoney.getWithdrawn() + " BDT");
                                pendingView.setText(marketingMoney.getPending() + " BDT");
                            }
                        }

                        // A cancelled read leaves all four views as they were.
                        @Override
                        public void onCancelled(DatabaseError error)
                        {
                        }
                    });
        }


        // The list gets a vertical layout and row dividers even when nobody is signed in. The
        // adapter is attached only in the signed-in branch below, so otherwise the list stays
        // empty.
        recyclerView = findViewById(R.id.withdrawMoneyRView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("WithdrawMoney");

        if (currentUser != null)
        {
            DatabaseReference databaseReference = ref.child(userId);
            // Each child of WithdrawMoney/<uid> is turned into a WithdrawMoney object by class
            // mapping.
            ClassSnapshotParser<WithdrawMoney> parser = new ClassSnapshotParser<>(WithdrawMoney.class);

            // Withdrawals of the signed-in user, kept in sync with the database
            FirebaseArray<WithdrawMoney> snapshots = new FirebaseArray<>(databaseReference, parser);
            FirebaseRecyclerOptions<WithdrawMoney> options = new FirebaseRecyclerOptions.Builder<WithdrawMoney>()
                    .setSnapshotArray(snapshots)
                    .build();


            withdrawAdapter = new WithdrawMoneyAdapter(options);

            withdrawAdapter.startListening();
            recyclerView.setAdapter(withdrawAdapter);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (withdrawAdapter != null) {
            withdrawAdapter.startListening();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (withdrawAdapter != null) {
            // Listening stops while the screen is not visible and resumes in onStart.
            // notifyDataSetChanged makes the list redraw from the adapter's current contents.
            withdrawAdapter.stopListening();
            withdrawAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The earnings listener lives as long as the screen does.
        if (moneyListener != null) {
            // Removal has to use the same path the listener was added to, MarketingMoney/<userId>,
            // or the listener stays attached.
            database.getReference().child("MarketingMoney").child(userId).removeEventListener(moneyListener);
        }
    }
}
