package app.adapter;

import android.view.View;
import android.widget.TextView;

import g0.Y_2;

/**
 * Header row for MultiTypeAdapter kind 2; only its text is set.
 */
public final class SingleTextViewHolder extends Y_2 {
    public TextView textView;

    public SingleTextViewHolder(View itemView) {
        super(itemView);
    }
}
