package adapters;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The home screen's banners: one image page a banner, loaded with Glide from the API host (the
 * "api_host" setting that CapitalBoostsApp.getApi() reads) with the banner's name appended.
 */
public final class BannerPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList banners;

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        String apiHost = PreferenceManager.getDefaultSharedPreferences(context).getString("api_host", "https://api-host.example/");
        Glide.with(context).load(apiHost + banners.get(position)).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
