/*
 * Holds the title, subtitle, amount and icon views of one list row; the constructor leaves them
 * null, so the binding code must assign them before use.
 */
package app.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public TextView amountText;
    public ImageView iconView;

    public ImageItemViewHolder(View itemView) {
        super(itemView);
    }
}
