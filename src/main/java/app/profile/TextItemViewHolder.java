/*
 * Holds four text views for one list row; the constructor looks none of them up, so the binding
 * code must set them before they are read.
 */
package app.profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;

    public TextItemViewHolder(View itemView) {
        super(itemView);
    }
}
