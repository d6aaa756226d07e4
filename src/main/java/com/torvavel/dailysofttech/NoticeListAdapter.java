/*
 * Binds each NoticeList from a Firebase query to a row of R.layout.notice_list, showing its serial
 * number, text and formatted date. The row's three views are kept in the fields of
 * MarketingViewHolder.
 */
package com.torvavel.dailysofttech;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.firebase.ui.database.FirebaseRecyclerOptions;

import app.profile.MarketingViewHolder;

public class NoticeListAdapter extends com.firebase.ui.database.FirebaseRecyclerAdapter
        <NoticeList, MarketingViewHolder> {

    public NoticeListAdapter(FirebaseRecyclerOptions<NoticeList> options) {
        super(options);
    }

    @Override
    public final MarketingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notice_list, parent, false);
        MarketingViewHolder itemHolder = new MarketingViewHolder(view);
        // labelView holds the notice text, valueView the date and statusView the serial number.
        itemHolder.labelView = view.findViewById(R.id.notice);
        itemHolder.valueView = view.findViewById(R.id.noticeDate);
        itemHolder.statusView = view.findViewById(R.id.serialNumber);
        return itemHolder;
    }

    @Override
    public final void onBindViewHolder(MarketingViewHolder viewHolder, int position, com.torvavel.dailysofttech.NoticeList notice) {

        // Addition runs left to right, so position 0 becomes 1 before the string is joined, giving
        // "1. " on the first row.
        viewHolder.statusView.setText(position + 1 + ". ");
        String noticeString = notice.getNotice();
        viewHolder.labelView.setText(noticeString);
        java.util.Date updatedOn = new java.util.Date();
        updatedOn.setTime(notice.getNoticeDate());
        // The pattern uses a 24-hour hour, so 14:05 on 3 Jan 2024 shows "14:05 03-01-2024 ".
        noticeString = DateFormat.format("HH:mm dd-MM-yyyy ", updatedOn).toString();
        viewHolder.valueView.setText(noticeString);
    }

}
