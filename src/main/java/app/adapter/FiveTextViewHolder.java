/*
 * Holds the five text views of a row_my_bid row, which ResultListAdapter kind 1 looks up after
 * inflating and fills from a BidRow.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FiveTextViewHolder extends RecyclerView.ViewHolder {
    public TextView fifthView;
    public TextView fourthView;
    public TextView thirdView;
    public TextView firstView;

    public FiveTextViewHolder(View itemView) {
        super(itemView);
    }
    public TextView secondView;

}
