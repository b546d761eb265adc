/*
 * Sets how wide each item is in the result grid. Items of view type 0 take one span and every
 * other type takes eight, so the layout's span count decides how many type-0 items share a row.
 */
package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalrano.capitalboosts.DisplayResultActivity;

public final class DisplayResultSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final DisplayResultActivity activity;

    public DisplayResultSpanLookup(DisplayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        return activity.resultAdapter.getItemViewType(position) == 0 ? 1 : 8;
    }
}
