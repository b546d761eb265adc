/*
 * Holds the icon, title, detail and play icon views of a row_draw row for BidHistoryAdapter.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageRowViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView detailView;
    public ImageView actionIcon;
    public TextView titleView;

    public ImageRowViewHolder(View itemView) {
        super(itemView);
    }
}
