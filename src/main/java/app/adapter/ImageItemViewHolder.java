package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import g0.Y_2;

/**
 * Market row: title, a random icon, and a status icon that takes clicks.
 */
public final class ImageItemViewHolder extends Y_2 {
    public ImageView statusIcon;
    public ImageView iconView;
    public TextView titleView;

    public ImageItemViewHolder(View itemView) {
        super(itemView);
    }
}
