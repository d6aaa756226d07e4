/*
 * Holds three TextView slots for a RecyclerView row. The constructor leaves them null, so callers
 * must assign them.
 */
package app.profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MarketingViewHolder extends RecyclerView.ViewHolder {

    public TextView labelView;
    public TextView statusView;
    public TextView valueView;

    public MarketingViewHolder(View itemView) {
        super(itemView);
    }
}
