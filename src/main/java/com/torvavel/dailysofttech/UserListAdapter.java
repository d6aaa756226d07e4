/*
 * Shows UserList records from a FirebaseUI query in a RecyclerView. onCreateViewHolder inflates
 * search_item and stores its four views in the holder, and onBindViewHolder fills those views for
 * each record. Marketing officers show their phone number and a check icon, while other users show
 * a fixed label and no icon.
 */
package com.torvavel.dailysofttech;

import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

import java.util.Date;

import app.profile.ImageItemViewHolder;

public class UserListAdapter extends FirebaseRecyclerAdapter<UserList, ImageItemViewHolder> {

    public UserListAdapter(FirebaseRecyclerOptions<UserList> options) {
        super(options);
    }

    @Override
    public final ImageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the layout parameters from the XML take effect.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item, parent, false);

        ImageItemViewHolder viewHolder = new ImageItemViewHolder(view);

        // Looking the views up once per holder keeps findViewById out of every bind.
        viewHolder.titleText = view.findViewById(R.id.titleText);
        viewHolder.subtitleText = view.findViewById(R.id.subtitleText);
        viewHolder.amountText = view.findViewById(R.id.amountText);
        viewHolder.iconView = view.findViewById(R.id.iconView);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(ImageItemViewHolder holder, int i, UserList model) {
        holder.titleText.setText(model.getName());
        Date nowDate = new Date();
        // Long.parseLong throws NumberFormatException when create_date is null or not digits. For
        // example, "12345" parses, but "abc" fails and stops the bind.
        nowDate.setTime(Long.parseLong(model.getCreate_date()));
        // HH is the 24-hour clock, so 09:30 and 21:30 read apart; the trailing space is part of
        // the output.
        CharSequence createDate = DateFormat.format("HH:mm dd-MM-yyyy ", nowDate);
        holder.amountText.setText(createDate.toString());
        // Both branches set the subtitle and the icon because holders are recycled. Without
        // setImageDrawable(null), a general user could show the check icon left over from an
        // earlier officer row.
        if (model.isMarketing_officer()) {
            holder.subtitleText.setText(model.getPhone_number());
            Drawable image = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_check_black_18dp);
            holder.iconView.setImageDrawable(image);
        } else {
            holder.subtitleText.setText("General User");
            holder.iconView.setImageDrawable(null);
        }
    }
}
