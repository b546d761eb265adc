/*
 * Shows GameEntry rows in the row_draw layout with a randomly chosen icon, the entry's name and
 * open time, and a play icon. The play icon is visible only while open or close play is allowed.
 * Tapping it hands the entry to an ActionClickListener of kind 3, which takes that listener's
 * default branch. The caller must set items and activity before the list is shown, because
 * counting and binding read them directly.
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

import model.GameEntry;

public final class BidHistoryAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public Activity activity;
    /**
     * Compared with the tapped entry's gameName in ActionClickListener; a match limits play to
     * close only.
     */
    public String gameName;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageRowViewHolder viewHolder = (ImageRowViewHolder) holder;
        GameEntry entry = (GameEntry) this.items.get(position);
        // Each bind draws a new number, so a row's icon can change whenever its holder is rebound,
        // for example after scrolling.
        Random rand = new Random();

        // picks one of the drawables m_1 .. m_5
        int num = rand.nextInt(5) + 1;
        // The drawable is looked up by name at runtime, so a draw of 3 resolves "m_3" in this
        // app's package.
        int imageId = this.activity.getResources().getIdentifier("m_" + num, "drawable", this.activity.getPackageName());
        viewHolder.iconView.setImageResource(imageId);
        viewHolder.titleView.setText(entry.name);
        viewHolder.detailView.setText(entry.openTime);
        if(entry.canPlayOpen || entry.canPlayClose){

            viewHolder.actionIcon.setVisibility(View.VISIBLE);
            Glide.with(activity.getApplicationContext()).asDrawable().load(R.drawable.ic_play).fitCenter().into(viewHolder.actionIcon);
        }else
            viewHolder.actionIcon.setVisibility(View.GONE);
        // Every bound row gets a fresh listener that carries this row's entry, replacing the one
        // left by an earlier binding of a recycled holder.
        viewHolder.actionIcon.setOnClickListener(new ActionClickListener(this, entry, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_draw, parent, false);
        ImageRowViewHolder imageRowViewHolder = new ImageRowViewHolder(view);
        imageRowViewHolder.iconView = view.findViewById(R.id.itemIcon);
        imageRowViewHolder.titleView = view.findViewById(R.id.itemTitle);
        imageRowViewHolder.detailView = view.findViewById(R.id.itemDetail);
        imageRowViewHolder.actionIcon = view.findViewById(R.id.playIcon);
        return imageRowViewHolder;
    }
}
