/*
 * Shows one ImageView page per AppItem in a ViewPager. Each page loads the item's icon by URL,
 * with the banner image as a placeholder, and a tap opens the item's link through
 * MoreAppsAdapter.openLink. instantiateItem inflates a page, adds it to the container and returns
 * the page itself as its key. isViewFromObject compares that key by identity, and destroyItem
 * removes the page again.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;
import model.AppItem;

/**
 * One banner page per promoted app, showing its icon; a click opens the app's link.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The list is stored, not copied. getCount and instantiateItem read it directly, so changes to
     * it must be followed by notifyDataSetChanged, as PagerAdapter requires.
     */
    private final ArrayList<AppItem> apps;

    public BannerPagerAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AppItem app = apps.get(position);
        // The layout's root must be an ImageView or the cast fails. It is inflated without
        // attaching, because it is added to the container explicitly below.
        ImageView page = (ImageView) LayoutInflater.from(context).inflate(R.layout.ad_item_banner, container, false);
        Glide.with(context).load(app.getIcon()).apply(RequestOptions.placeholderOf(R.mipmap.ad_banner)).into(page);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is captured per page, so each page opens its own link.
                MoreAppsAdapter.openLink(context, app.getLink());
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
