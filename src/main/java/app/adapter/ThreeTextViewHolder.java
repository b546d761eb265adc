/*
 * Holds the three text views of a row_result value row for MultiTypeAdapter kind 2.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThreeTextViewHolder extends RecyclerView.ViewHolder {
    public TextView secondView;
    public TextView thirdView;
    public TextView firstView;

    public ThreeTextViewHolder(View itemView) {
        super(itemView);
    }
}
