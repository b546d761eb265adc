/*
 * Binds one of two lists, chosen by which constructor is called. Kind 0 shows GameCard tiles whose
 * tap starts play of that game. Kind 1 shows GameEntry rows whose tap opens that entry's results
 * or bids. Kind picks the layout in onCreateViewHolder and the holder cast in onBindViewHolder, so
 * the two must agree. Mode is passed on through ActionClickListener as the play type for cards, or
 * as the result-or-bids choice for entry rows.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.capitalboosts.R;
import com.zalrano.capitalboosts.SelectGameActivity;


import java.util.ArrayList;

import model.GameCard;
import model.GameEntry;

public final class GameListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Fixed by the constructor: 0 for game cards, 1 for entry rows.
     */
    public final int kind;
    public final ArrayList items;
    public final int mode;


    @Override
    public final int getItemCount() {
        // Both kinds count every item.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.kind != 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Entry rows read their item from the holder's current adapter position rather than
            // from the position argument.
            int adapterPosition = headerViewHolder.getAbsoluteAdapterPosition();
            GameEntry entry = (GameEntry) this.items.get(adapterPosition);
            headerViewHolder.titleView.setText(entry.name);
            headerViewHolder.itemView.setOnClickListener(new ActionClickListener(this, entry, 2));
            return;
        }
        GameViewHolder gameViewHolder = (GameViewHolder) holder;
        String title = ((GameCard) this.items.get(position)).title;
        int imageResId = ((GameCard) this.items.get(position)).imageResId;
        String gameName = ((GameCard) this.items.get(position)).gameName;
        // An empty title skips setText, so the view keeps whatever text it already had, from the
        // layout or from an earlier binding of a recycled holder.
        if (!title.isEmpty()) {
            gameViewHolder.titleView.setText(title);
        }
        gameViewHolder.imageView.setImageResource(imageResId);



        gameViewHolder.imageView.setImageResource(imageResId);
        // The whole card container takes the tap and carries only the game name onward.
        gameViewHolder.container.setOnClickListener(new ActionClickListener(this, gameName, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.kind != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_game_entry, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
            headerViewHolder.titleView = view.findViewById(R.id.itemTitle);
            return headerViewHolder;
        }
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_game_card, parent, false);
        GameViewHolder gameViewHolder2 = new GameViewHolder(view2);
        gameViewHolder2.titleView = view2.findViewById(R.id.itemTitle);
        gameViewHolder2.imageView = view2.findViewById(R.id.itemIcon);
        gameViewHolder2.container = view2.findViewById(R.id.gameCard);
        return gameViewHolder2;
    }

    /**
     * Used from SelectGameActivity; it always builds the game card list, kind 0.
     */
    public GameListAdapter(SelectGameActivity activity, ArrayList items, String gameName, int mode) {
        this.kind = 0;
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    /**
     * Builds the entry row list, kind 1.
     */
    public GameListAdapter(ArrayList items, Activity activity, int mode) {
        this.kind = 1;
        this.items = items;
        this.activity = activity;
        this.mode = mode;
    }
}
