/*
 * Serves three lists from one adapter, with the kind fixed at construction. Kind 0 shows Bid rows
 * with a delete button. Deleting removes the bid and adds its points back to AppState.points. Kind
 * 1 shows NamePair rows with two text lines. Kind 2 shows ResultRow items in which header rows and
 * value rows use different layouts, chosen through getItemViewType. The caller assigns items after
 * construction, and its elements must match the kind, or the casts during binding throw
 * ClassCastException.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.capitalboosts.R;


import java.util.ArrayList;

import model.Bid;
import model.NamePair;
import model.ResultRow;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    // 0: bids, 1: name/value pairs, 2: result rows with headers
    public final int kind;
    /**
     * Not set by the constructor; it must be assigned before the RecyclerView asks for the item
     * count.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        // Every kind counts every item.
        switch (this.kind) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Only kind 2 mixes row types: header rows report 1, other rows 0. onCreateViewHolder depends on
     * the same mapping, so the two must change together.
     */
    @Override
    public int getItemViewType(int position) {
        if (kind != 2) {
            // The base adapter returns 0 for every position, so kinds 0 and 1 use a single view
            // type.
            return super.getItemViewType(position);
        }
        return ((ResultRow) this.items.get(position)).isHeader ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (kind == 0) {
            BidViewHolder bidViewHolder = (BidViewHolder) holder;
            // The bid is read from the holder's current adapter position, but the listener below
            // receives the bind-time position argument.
            int position2 = bidViewHolder.getAbsoluteAdapterPosition();
            Bid bid = (Bid) this.items.get(position2);
            bidViewHolder.nameView.setText(bid.number);
            bidViewHolder.amountView.setText(bid.points + "");
            // Deleting through this listener refunds bid.points to AppState.points.
            bidViewHolder.deleteButton.setOnClickListener(new RemoveItemListener(this, position, bid));
        } else if (kind != 1) {
            ResultRow item = (ResultRow) this.items.get(position);
            if (item.isHeader) {
                ((SingleTextViewHolder) holder).textView.setText(item.headerText);
            } else {
                ThreeTextViewHolder threeVH = (ThreeTextViewHolder) holder;
                // Detail fills the second view, value the third and title the first; these views
                // are the layout's single, patti and txtHeader views in onCreateViewHolder.
                threeVH.secondView.setText(item.detail);
                threeVH.thirdView.setText(item.value);
                threeVH.firstView.setText(item.title);
            }
        } else {
            TwoLineViewHolder twoLineViewHolder = (TwoLineViewHolder) holder;
            NamePair item2 = (NamePair) this.items.get(position);
            twoLineViewHolder.titleView.setText(item2.title);
            twoLineViewHolder.valueView.setText(item2.value);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set only in the kind 2 branch, which returns it after choosing a layout.
        RecyclerView.ViewHolder created;
        if (kind == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bid, parent, false);
            BidViewHolder holder = new BidViewHolder(view);
            holder.amountView = view.findViewById(R.id.itemAmount);
            holder.nameView = view.findViewById(R.id.itemName);
            holder.deleteButton = view.findViewById(R.id.itemDelete);
            return holder;
        } else if (kind == 1) {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
            TwoLineViewHolder holder2 = new TwoLineViewHolder(view2);
            // The title is shown in the txtName view and the value in the txtTitle view of
            // row_notification.
            holder2.titleView = view2.findViewById(R.id.txtName);
            holder2.valueView = view2.findViewById(R.id.txtTitle);
            return holder2;
        } else {
            // viewType 0 gets the three-text row and anything else the single-text header row,
            // matching getItemViewType().
            if (viewType == 0) {
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_result, parent, false);
                ThreeTextViewHolder threeVH = new ThreeTextViewHolder(view3);
                created = threeVH;
                threeVH.firstView = view3.findViewById(R.id.txtHeader);
                threeVH.secondView = view3.findViewById(R.id.single);
                threeVH.thirdView = view3.findViewById(R.id.patti);
            } else {
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_result_header, parent, false);
                SingleTextViewHolder singleTextVH = new SingleTextViewHolder(view4);
                created = singleTextVH;
                singleTextVH.textView = view4.findViewById(R.id.txtHeader);
            }
            return created;
        }
    }

    /**
     * Only the kind is stored; items is left unset for the caller to assign.
     */
    public MultiTypeAdapter(int kind) {
        this.kind = kind;
    }
}
