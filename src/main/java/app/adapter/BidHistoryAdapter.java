package app.adapter;

import I0.u_2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import g0.A_2;
import g0.Y_2;

import java.util.ArrayList;
import java.util.Random;

import model.GameEntry;

/**
 * Lists GameEntry rows. activity, items and gameName are assigned from outside, and gameName is
 * compared on click.
 */
public final class BidHistoryAdapter extends A_2 {
    public ArrayList items;
    public Activity activity;
    public String gameName;

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void e(Y_2 holder, int position) {
        ImageRowViewHolder viewHolder = (ImageRowViewHolder) holder;
        GameEntry ge = (GameEntry) this.items.get(position);
        Random rand = new Random();

        // picks one of the drawables m_1 .. m_5
        int num = rand.nextInt(5) + 1;
        // The icon is picked by name at random on each bind, so it may change on rebind. An
        // unknown name resolves to 0.
        int imageId = this.activity.getResources().getIdentifier("m_" + num, "drawable", this.activity.getPackageName());
        viewHolder.iconView.setImageResource(imageId);
        viewHolder.titleView.setText(ge.title);
        viewHolder.detailView.setText(ge.details);
        // The action icon is shown only while open or close is running for the entry.
        if(ge.openRunning || ge.closeRunning){

            viewHolder.actionIcon.setVisibility(View.VISIBLE);
            Activity activity = this.activity;
            Q0.a_2 request = com.bumptech.glide.b_2.c(activity.getApplicationContext()).n();
            ((com.bumptech.glide.j_2) request.n(I0.n_2.b, new u_2(), true)).D(viewHolder.actionIcon);
        }else
            viewHolder.actionIcon.setVisibility(View.GONE);
        // Kind 3 falls to the default branch of ActionClickListener, which reopens game selection
        // for this entry.
        viewHolder.actionIcon.setOnClickListener(new ActionClickListener(this, ge, 3));
    }

    @Override
    public final Y_2 f(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493002, parent, false);
        ImageRowViewHolder imageRowViewHolder = new ImageRowViewHolder(view);
        imageRowViewHolder.titleView = null;
        imageRowViewHolder.iconView = null;
        imageRowViewHolder.iconView = (ImageView) view.findViewById(2131296503);
        imageRowViewHolder.titleView = (TextView) view.findViewById(2131296504);
        imageRowViewHolder.detailView = (TextView) view.findViewById(2131296603);
        imageRowViewHolder.actionIcon = (ImageView) view.findViewById(2131296697);
        return imageRowViewHolder;
    }
}
