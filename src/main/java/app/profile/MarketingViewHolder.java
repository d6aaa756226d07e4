package app.profile;

import android.view.View;
import android.widget.TextView;

import h0.Z_2;

/**
 * Row holder whose three text views are assigned by the code that creates it; the constructor
 * leaves them null.
 */
public final class MarketingViewHolder extends Z_2 {

    public TextView labelView;
    public TextView statusView;
    public TextView valueView;

    public MarketingViewHolder(View itemView) {
        super(itemView);
    }
}
