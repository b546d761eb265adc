package app.adapter;

import android.view.View;
import android.widget.TextView;

import g0.Y_2;

/**
 * Non-header ResultRow row: title, detail and value, filled after inflation.
 */
public final class ThreeTextViewHolder extends Y_2 {
    public TextView secondView;
    public TextView thirdView;
    public TextView firstView;

    public ThreeTextViewHolder(View itemView) {
        super(itemView);
    }
}
