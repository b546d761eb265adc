package app.adapter;

import android.view.View;

import model.Bid;
import state.AppState;

/**
 * Deletes one bid from the adapter's list and gives its amount back to the balance.
 */
public final class RemoveItemListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;
    public final Bid item;

    public RemoveItemListener(MultiTypeAdapter adapter, int position, Bid item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MultiTypeAdapter adapter = this.adapter;

        // With an empty list nothing is removed and the balance is left as it is.
        if ((adapter.items.size()) > 0) {


            adapter.items.remove(this.position);
            // the removed bid's amount goes back to the balance
            AppState.points += this.item.points;

            adapter.notifyDataSetChanged();
        }
    }
}
