package app.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import h0.Z_2;

public final class ImageItemViewHolder extends Z_2 {
    public TextView titleText;
    public TextView subtitleText;
    public TextView amountText;
    public ImageView iconView;

    public ImageItemViewHolder(View itemView) {
        super(itemView);
    }
}
