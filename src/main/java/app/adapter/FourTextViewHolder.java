package app.adapter;

import android.view.View;
import android.widget.TextView;

import g0.Y_2;

/**
 * BidRow row for ResultListAdapter kinds other than 0 and 1.
 */
public final class FourTextViewHolder extends Y_2 {
    public TextView fourthView;
    public TextView thirdView;
    public TextView firstView;
    public TextView secondView;

    public FourTextViewHolder(View itemView) {
        super(itemView);
    }
}
