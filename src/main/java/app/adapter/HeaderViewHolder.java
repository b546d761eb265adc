package app.adapter;

import android.view.View;
import android.widget.TextView;

import g0.Y_2;

/**
 * Single-title row for GameListAdapter kind 1; the title is set after inflation.
 */
public final class HeaderViewHolder extends Y_2 {
    public TextView titleView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
