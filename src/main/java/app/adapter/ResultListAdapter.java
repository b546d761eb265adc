/*
 * Binds one of three row kinds, fixed at construction. Kind 0 shows GameEntry markets with a
 * random icon and a play icon. Tapping the play icon is handled by ActionClickListener kind 1.
 * Kind 1 shows BidRow items in five text views, and any other kind shows BidRow items as four-text
 * transaction rows. Both BidRow layouts colour the row background from substrings of the status.
 * The caller must set activity and items before binding, because resources, the package name and
 * Glide all come from activity.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.zalrano.capitalboosts.R;


import java.util.ArrayList;
import java.util.Random;

import model.BidRow;
import model.GameEntry;

public final class ResultListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Selects the layout in onCreateViewHolder and the cast in onBindViewHolder; 0 and 1 are named
     * kinds, and every other value takes the transaction layout.
     */
    public final int kind;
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

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

       if(kind == 0){
            ImageItemViewHolder itemViewHolder = (ImageItemViewHolder) holder;
            // Market rows read their entry from the holder's current adapter position, while the
            // other kinds use the position argument.
            int adapterPosition = itemViewHolder.getAbsoluteAdapterPosition();
            GameEntry entry = (GameEntry) this.items.get(adapterPosition);
            String title = entry.name;
            itemViewHolder.titleView.setText(title);
            Random rand = new Random();

            // picks one of the drawables m_1 .. m_5
            int num = rand.nextInt(5) + 1;
            // The drawable is looked up by name at runtime, so a draw of 2 resolves "m_2" in this
            // app's package.
            int imageId = this.activity.getResources().getIdentifier("m_" + num, "drawable", this.activity.getPackageName());
            itemViewHolder.iconView.setImageResource(imageId);
            // Main markets show the play icon only while open or close play is allowed, and every
            // other market type always shows it.
            if(entry.type.equals("main")){
                if(entry.canPlayOpen || entry.canPlayClose){
                    itemViewHolder.statusIcon.setVisibility(View.VISIBLE);
                    Glide.with(activity.getApplicationContext()).asDrawable().load(R.drawable.ic_play).fitCenter().into(itemViewHolder.statusIcon);
                }else
                    itemViewHolder.statusIcon.setVisibility(View.GONE);
            }else {
                    itemViewHolder.statusIcon.setVisibility(View.VISIBLE);
                Glide.with(activity.getApplicationContext()).asDrawable().load(R.drawable.ic_play).fitCenter().into(itemViewHolder.statusIcon);
            }
            // Each binding attaches a new listener that carries this row's entry.
            itemViewHolder.statusIcon.setOnClickListener(new ActionClickListener(this, entry, 1));

        }
        else if (kind == 1) {
            FiveTextViewHolder fiveTextViewHolder = (FiveTextViewHolder) holder;
            BidRow item = (BidRow) this.items.get(position);
            fiveTextViewHolder.firstView.setText(item.title);
            fiveTextViewHolder.secondView.setText(item.status);
            fiveTextViewHolder.thirdView.setText(item.note);
            fiveTextViewHolder.fourthView.setText(item.detail);
            fiveTextViewHolder.fifthView.setText(item.value);
            // The check is a case-sensitive substring test, so "Amount Credited" takes the won
            // colour, while "won" in lower case falls through to the played colour.
            if (item.status.contains("Won") || item.status.contains("Credited")) {
                fiveTextViewHolder.itemView.setBackgroundColor(this.activity.getResources().getColor(R.color.won));
            } else {
                fiveTextViewHolder.itemView.setBackgroundColor(this.activity.getResources().getColor(R.color.played));
            }
        } else {
            FourTextViewHolder fourTextViewHolder = (FourTextViewHolder) holder;
            BidRow item2 = (BidRow) this.items.get(position);
            fourTextViewHolder.firstView.setText(item2.title);
            fourTextViewHolder.secondView.setText(item2.status);
            fourTextViewHolder.thirdView.setText(item2.detail);
            fourTextViewHolder.fourthView.setText(item2.value);
            // The tests run in this order, so a status containing both "Won" and "Played" gets the
            // won colour. A status matching none of the four sets no colour and keeps whatever
            // background the row already had.
            if (item2.status.contains("Won")) {
                fourTextViewHolder.itemView.setBackgroundColor(this.activity.getResources().getColor(R.color.won));
            } else if (item2.status.contains("Played")) {
                fourTextViewHolder.itemView.setBackgroundColor(this.activity.getResources().getColor(R.color.played));
            } else if (item2.status.contains("Credited")) {
                fourTextViewHolder.itemView.setBackgroundColor(this.activity.getResources().getColor(R.color.won));
            } else if (item2.status.contains("Debited")) {
                fourTextViewHolder.itemView.setBackgroundColor(this.activity.getResources().getColor(R.color.played));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kind 0 inflates row_market, kind 1 inflates row_my_bid, and every other kind falls
        // through to row_transaction.
        if(kind == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_market, parent, false);
            ImageItemViewHolder imageItemViewHolder = new ImageItemViewHolder(view);

            imageItemViewHolder.iconView = view.findViewById(R.id.itemIcon);
            imageItemViewHolder.titleView = view.findViewById(R.id.itemTitle);
            imageItemViewHolder.statusIcon = view.findViewById(R.id.playIcon);
            return imageItemViewHolder;
        }
        if (kind == 1) {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_bid, parent, false);
            FiveTextViewHolder fiveTextViewHolder = new FiveTextViewHolder(view2);
            fiveTextViewHolder.firstView = view2.findViewById(R.id.txtTitle);
            fiveTextViewHolder.secondView = view2.findViewById(R.id.txtStatus);
            fiveTextViewHolder.thirdView = view2.findViewById(R.id.txtNote);
            fiveTextViewHolder.fourthView = view2.findViewById(R.id.txtDetail);
            fiveTextViewHolder.fifthView = view2.findViewById(R.id.txtValue);
            return fiveTextViewHolder;
        }
        View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction, parent, false);
        FourTextViewHolder fourTextViewHolder2 = new FourTextViewHolder(view3);
        fourTextViewHolder2.firstView = view3.findViewById(R.id.txtTitle);
        fourTextViewHolder2.secondView = view3.findViewById(R.id.txtStatus);
        fourTextViewHolder2.thirdView = view3.findViewById(R.id.txtDetail);
        fourTextViewHolder2.fourthView = view3.findViewById(R.id.txtValue);
        return fourTextViewHolder2;
    }

    /**
     * Only the kind is stored; activity and items are left for the caller to assign.
     */
    public ResultListAdapter(int kind) {
        this.kind = kind;
    }
}
