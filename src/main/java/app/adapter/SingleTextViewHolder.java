/*
 * Holds the one text view of a row_result_header row, used for header rows of MultiTypeAdapter
 * kind 2.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SingleTextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public SingleTextViewHolder(View itemView) {
        super(itemView);
    }
}
