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

        // The bid is removed by itself, not by its captured position, which an earlier removal
        // may have made stale. A bid already gone leaves the list and the balance as they are.
        if (adapter.items.contains(this.item)) {


            adapter.items.remove(this.item);
            // the removed bid's amount goes back to the balance
            AppState.points += this.item.points;

            adapter.notifyDataSetChanged();
        }
    }
}
