package app.adapter;

import android.view.View;
import android.widget.TextView;

import g0.Y_2;

/**
 * Title and value row for MultiTypeAdapter kind 1, filled after inflation.
 */
public final class TwoLineViewHolder extends Y_2 {
    public TextView titleView;
    public TextView valueView;

    public TwoLineViewHolder(View itemView) {
        super(itemView);
    }
}
