/*
 * Holds the row_game_card container, image and title; GameListAdapter kind 0 puts the click
 * listener on the container.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GameViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView imageView;
    public TextView titleView;

    public GameViewHolder(View itemView) {
        super(itemView);
    }
}
