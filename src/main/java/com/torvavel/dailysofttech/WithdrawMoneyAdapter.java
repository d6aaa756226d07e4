/*
 * Shows WithdrawMoney records from a FirebaseUI query in a RecyclerView. onCreateViewHolder
 * inflates withdraw_transject_item and stores four TextViews in the holder. onBindViewHolder
 * writes the amount, receiver number, transaction id and formatted time, each after a fixed
 * Bengali label, and the status field is not shown.
 */
package com.torvavel.dailysofttech;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

import java.util.Date;

import app.profile.TextItemViewHolder;

public class WithdrawMoneyAdapter extends FirebaseRecyclerAdapter<WithdrawMoney, TextItemViewHolder> {

    public WithdrawMoneyAdapter(FirebaseRecyclerOptions<WithdrawMoney> options) {
        super(options);
    }

    @Override
    public final TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.withdraw_transject_item, parent, false);
        TextItemViewHolder viewHolder = new TextItemViewHolder(view);
        // The holder's field order does not follow the display order. firstText, bound to
        // catptainNameTV, receives the amount, and thirdText receives the date.
        viewHolder.firstText = view.findViewById(R.id.catptainNameTV);
        viewHolder.secondText = view.findViewById(R.id.subtitleText);
        viewHolder.thirdText = view.findViewById(R.id.amountText);
        viewHolder.fourthText = view.findViewById(R.id.trxIdTv);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(TextItemViewHolder holder, int i, WithdrawMoney model) {
        // String concatenation turns a withdraw_money of 500 into the label followed by "500 BDT".
        // A null receiver number or transaction id prints as the text null.
        holder.firstText.setText("পরিমানঃ " + model.getWithdraw_money() + " BDT");
        holder.secondText.setText("বিকাশ নাম্বারঃ " + model.getReceiverMSISDN());
        holder.fourthText.setText("ট্যাক্স আইডিঃ " + model.getTrxID());
        Date nowDate = new Date();
        nowDate.setTime(model.getWithdraw_date());
        // Same 24-hour format as the user list; a date of 0 shows the epoch start.
        CharSequence createDate = DateFormat.format("HH:mm dd-MM-yyyy ", nowDate);
        // TextUtils.concat returns a CharSequence, which setText accepts. The label comes first,
        // then the time, with the format's trailing space left at the end.
        holder.thirdText.setText(TextUtils.concat("তারিখঃ ", createDate.toString()));
    }
}
