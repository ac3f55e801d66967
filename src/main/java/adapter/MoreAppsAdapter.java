/*
 * Binds a RecyclerView with one row per AppItem. Each row shows the item's name and its icon,
 * loaded by URL with the launcher icon as placeholder, and a click starts an ACTION_VIEW activity
 * for its link. updateList swaps the whole list and asks for a full rebind. openLink is static and
 * package-private; BannerPagerAdapter also calls it, so banner pages and list rows open links the
 * same way.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;
import model.AppItem;

/**
 * One row per promoted app, with its icon and name; a click opens the app's link.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {
    private final Context context;
    private ArrayList<AppItem> apps;

    public MoreAppsAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    /**
     * The new reference replaces the old one with no diffing, so every visible row is rebound.
     * Passing the same list after editing it in place works too.
     */
    public void updateList(ArrayList<AppItem> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    static void openLink(Context context, String link) {
        // The link is parsed as given, so its scheme decides which app handles the view intent.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_item_more_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        final AppItem app = apps.get(position);
        holder.name.setText(app.getName());
        // Glide replaces any earlier request on the recycled icon view, so a reused row does not
        // keep showing the previous app's icon.
        Glide.with(context).load(app.getIcon()).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(holder.icon);
        // Rows are recycled, so a new listener is set on every bind. It captures this position's
        // item rather than reading the holder later.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(context, app.getLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the icon and name views once per created row, so binding does not search the view
     * tree again.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_app_icon);
            name = view.findViewById(R.id.tv_app_name);
        }
    }
}
