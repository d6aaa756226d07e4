package app.profile;

import android.view.View;
import android.widget.TextView;

import h0.Z_2;

public final class TextItemViewHolder extends Z_2 {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;

    public TextItemViewHolder(View itemView) {
        super(itemView);
    }
}
