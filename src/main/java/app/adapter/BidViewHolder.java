/*
 * Holds the name and amount text views and the delete button of a row_bid row, which
 * MultiTypeAdapter fills in after inflating.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BidViewHolder extends RecyclerView.ViewHolder {
    public TextView amountView;
    public TextView nameView;
    public ImageButton deleteButton;

    public BidViewHolder(View itemView) {
        super(itemView);
    }
}
