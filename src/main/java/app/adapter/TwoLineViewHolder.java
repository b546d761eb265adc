/*
 * Holds the title and value views of a row_notification row for MultiTypeAdapter kind 1.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TwoLineViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView valueView;

    public TwoLineViewHolder(View itemView) {
        super(itemView);
    }
}
