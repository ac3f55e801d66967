package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import feed.FeedServer;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity.ThirdSplashActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.view.AutoScrollViewPager;
import utils.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class LauncherFeedTest {
    FeedServer server;

    @Before
    public void setUp() throws Exception {
        server = new FeedServer(0, new File("stubs/feed"));
        System.setProperty("feed.url", "http://localhost:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchAndBroadcastFillListAndBanner() throws Exception {
        ThirdSplashActivity activity = Robolectric.setupActivity(ThirdSplashActivity.class);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecyclerView list = activity.findViewById(R.id.recycler_all_apps);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        AutoScrollViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("https://example.com/privacy", AppSettings.privacyLink);
        int before = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        assertNotEquals(before, pager.getCurrentItem());
    }
}
