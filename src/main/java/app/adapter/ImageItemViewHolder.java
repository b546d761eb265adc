/*
 * Holds the icon, title and play status icon of a row_market row for ResultListAdapter kind 0.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView statusIcon;
    public ImageView iconView;
    public TextView titleView;

    public ImageItemViewHolder(View itemView) {
        super(itemView);
    }
}
