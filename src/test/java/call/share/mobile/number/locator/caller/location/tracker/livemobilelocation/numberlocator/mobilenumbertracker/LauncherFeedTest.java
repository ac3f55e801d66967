package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import feed.FeedServer;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity.ThirdSplashActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.view.AutoScrollViewPager;
import utils.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class LauncherFeedTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.";
    FeedServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startFeed();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedFillsListBannerAndLinks() throws Exception {
        ThirdSplashActivity activity = Screens.launchLauncher();
        RecyclerView list = activity.findViewById(R.id.recycler_all_apps);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Compass", ((TextView) row.itemView.findViewById(R.id.tv_app_name)).getText().toString());
        row.itemView.performClick();
        assertEquals(STORE + "compass", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("https://example.com/privacy", AppSettings.privacyLink);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps", AppSettings.accountLink);
        assertEquals("Calculator", AppSettings.secondaryApps.get(0).getName());

        AutoScrollViewPager banner = activity.findViewById(R.id.view_pager);
        assertEquals(3, banner.getAdapter().getCount());
        ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
        assertEquals(STORE + "qrscanner", shadowOf(activity).getNextStartedActivity().getDataString());
        int first = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(first + 1, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, banner.getCurrentItem());
    }

    @Test
    public void offlineShowsNoDataImageAndCachedFeed() throws Exception {
        Screens.launchLauncher();
        AppSettings.primaryApps = new ArrayList<>();
        Screens.goOffline();
        ThirdSplashActivity activity = Screens.launchLauncher();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_nodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottomdata).getVisibility());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_all_apps)).getAdapter().getItemCount());
    }

    @Test
    public void unreachableFeedGivesEmptyList() throws Exception {
        server.stop();
        ThirdSplashActivity activity = Screens.launchLauncher();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_all_apps)).getAdapter().getItemCount());
        assertEquals(0, AppSettings.primaryApps.size());
    }
}
