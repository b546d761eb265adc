/*
 * Holds the four text views of a row_transaction row, filled by ResultListAdapter for kinds other
 * than 0 and 1.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FourTextViewHolder extends RecyclerView.ViewHolder {
    public TextView fourthView;
    public TextView thirdView;
    public TextView firstView;
    public TextView secondView;

    public FourTextViewHolder(View itemView) {
        super(itemView);
    }
}
