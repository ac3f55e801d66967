/*
 * Robolectric tests of the launcher screen against a local feed server that is started before and
 * stopped after each test. They check that the feed fills the app list, the auto-scrolling banner
 * and the shared links. Offline and unreachable cases must fall back to the cached feed or an
 * empty list. Each button must start the expected intent or show the expected toast. The update
 * dialog must appear only for another store version, and back must lead to the exit screen and
 * onward.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;

import feed.FeedServer;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.MainActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity.ThankYouActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity.ThirdSplashActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity.WebActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.view.AutoScrollViewPager;
import utils.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The store address the rate and update buttons are expected to open, built from the app's
     * package name.
     */
    private static final String MARKET = "market://details?id=call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker";
    /**
     * Prefix of the feed's app links. Each link ends with the app's name, lowercased and without
     * spaces, after this prefix.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.";
    /**
     * Started anew for each test. tearDown stops it even in tests that already stopped it
     * themselves.
     */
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
        // The feed served here holds three apps, the first named Compass.
        assertEquals(3, list.getAdapter().getItemCount());
        // createViewHolder and bindViewHolder are called directly, to get a bound row without
        // laying out the list.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Compass", ((TextView) row.itemView.findViewById(R.id.tv_app_name)).getText().toString());
        // A row click starts a view intent whose data is that app's link.
        row.itemView.performClick();
        assertEquals(STORE + "compass", shadowOf(activity).getNextStartedActivity().getDataString());
        // The primary load copied both links from the feed into AppSettings.
        assertEquals("https://example.com/privacy", AppSettings.privacyLink);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps", AppSettings.accountLink);
        // The second app list is filled as well, starting with Calculator.
        assertEquals("Calculator", AppSettings.secondaryApps.get(0).getName());

        AutoScrollViewPager banner = activity.findViewById(R.id.view_pager);
        // instantiateItem also adds the page to the pager. The first banner page opens the
        // qrscanner link.
        assertEquals(3, banner.getAdapter().getCount());
        ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
        assertEquals(STORE + "qrscanner", shadowOf(activity).getNextStartedActivity().getDataString());
        int first = banner.getCurrentItem();
        // Running the main looper for 1500 ms, the pager's default interval, must let the scroll
        // task move exactly one page forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(first + 1, banner.getCurrentItem());
        // Two more seconds must bring the pager back to page 0. With three pages that happens only
        // through the cycle branch that wraps from the last page, so cycling has to be on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, banner.getCurrentItem());
    }

    @Test
    public void offlineShowsNoDataImageAndCachedFeed() throws Exception {
        // A first, online launch caches the feed body in preferences.
        Screens.launchLauncher();
        // The shared list is emptied so the next launch can't reuse apps held in memory. The three
        // rows below must come from the cached feed.
        AppSettings.primaryApps = new ArrayList<>();
        Screens.goOffline();
        ThirdSplashActivity activity = Screens.launchLauncher();
        // Offline, the no-data image shows and the bottom section is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_nodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottomdata).getVisibility());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_all_apps)).getAdapter().getItemCount());
    }

    @Test
    public void unreachableFeedGivesEmptyList() throws Exception {
        // With the server down the fetch fails, so the list stays empty and no primary apps are
        // stored.
        server.stop();
        ThirdSplashActivity activity = Screens.launchLauncher();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_all_apps)).getAdapter().getItemCount());
        assertEquals(0, AppSettings.primaryApps.size());
    }

    @Test
    public void buttonsWithFeedLoaded() throws Exception {
        ThirdSplashActivity activity = Screens.launchLauncher();
        // Screens.click returns the intent each button started, checked here by target class or by
        // data.
        assertEquals(MainActivity.class.getName(), Screens.click(activity, R.id.iv_start).getComponent().getClassName());
        Intent privacy = Screens.click(activity, R.id.privacy);
        // The privacy intent is used to build the web screen, which must load the privacy link
        // from the feed.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals("https://example.com/privacy", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // More opens the account link the feed supplied.
        assertEquals(AppSettings.accountLink, Screens.click(activity, R.id.iv_more).getDataString());
        assertEquals(MARKET, Screens.click(activity, R.id.iv_rate).getDataString());

        // Share starts a chooser that wraps a send intent. Its stream is a content URI under the
        // app's provider authority, and the image file behind it must exist, non-empty, in the
        // external cache dir.
        Intent chooser = Screens.click(activity, R.id.iv_shre);
        Uri image = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", image.getScheme());
        assertEquals("call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.provider", image.getAuthority());
        assertTrue(new File(activity.getExternalCacheDir(), "image.png").length() > 0);

        // The dialog's app is not fixed, so the started link is checked against the shown title
        // instead: lowercased, spaces removed, after a dot.
        Dialog dialog = openMoreAppsDialog(activity);
        String name = ((TextView) dialog.findViewById(R.id.dialog_ad_title)).getText().toString();
        dialog.findViewById(R.id.dialog_download).performClick();
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(link.endsWith("." + name.toLowerCase().replace(" ", "")));
        // Download also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns the latest dialog shown so far, or null when none has been, so paths that only toast
     * give null.
     */
    private static Dialog openMoreAppsDialog(ThirdSplashActivity activity) {
        activity.findViewById(R.id.iv_moreapps).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buttonsWithoutApps() throws Exception {
        server.stop();
        // Opening more apps on a launcher whose feed couldn't be reached shows no dialog, only a
        // no-data toast.
        assertNull(openMoreAppsDialog(Robolectric.buildActivity(ThirdSplashActivity.class).setup().get()));
        assertEquals("No Data Found!!", ShadowToast.getTextOfLatestToast());
        ThirdSplashActivity activity = Screens.launchLauncher();
        // With no account link, More starts nothing and shows the error toast.
        assertNull(Screens.click(activity, R.id.iv_more));
        assertEquals("Something went wrong. Try after some time.", ShadowToast.getTextOfLatestToast());
        assertNull(openMoreAppsDialog(activity));
        assertEquals("No Data Found!!", ShadowToast.getTextOfLatestToast());
        // Offline, more apps warns about the connection instead, and privacy starts nothing and
        // shows its own toast.
        Screens.goOffline();
        openMoreAppsDialog(activity);
        assertEquals("Check Your Internet Conncetion!!!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.click(activity, R.id.privacy));
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    /** The store page can't be reached here, so the check's result is handed on as the task would. */
    private static void storeVersionIs(ThirdSplashActivity activity, String version) throws Exception {
        // The task is a nested class found by name. It is built with the launcher, and its
        // onPostExecute(String) is called directly with the given version, as if the store check
        // had returned it.
        Class<?> task = Class.forName(ThirdSplashActivity.class.getName() + "$UpdateCheckTask");
        Constructor<?> constructor = task.getDeclaredConstructor(ThirdSplashActivity.class);
        constructor.setAccessible(true);
        Method onPostExecute = task.getDeclaredMethod("onPostExecute", String.class);
        onPostExecute.setAccessible(true);
        onPostExecute.invoke(constructor.newInstance(activity), version);
    }

    @Test
    public void updateDialogOnlyForAnotherVersion() throws Exception {
        ThirdSplashActivity activity = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        ThirdSplashActivity closed = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        // One launcher is closed with back and another is fully destroyed; neither may show a
        // dialog for version 1.1.
        closed.onBackPressed();
        storeVersionIs(closed, "1.1");
        storeVersionIs(Robolectric.buildActivity(ThirdSplashActivity.class).setup().pause().stop().destroy().get(), "1.1");
        // 1.0 shows no dialog, so it must match the installed version name. Any other string, even
        // 1.0.1, shows one.
        storeVersionIs(activity, "1.0");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        storeVersionIs(activity, "1.0.1");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        storeVersionIs(activity, "1.1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Update opens the store page and closes the dialog.
        dialog.findViewById(R.id.updateBtn).performClick();
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        storeVersionIs(activity, "1.1");
        dialog = ShadowDialog.getLatestDialog();
        // Later closes the dialog too.
        dialog.findViewById(R.id.letterBtn).performClick();
        assertFalse(dialog.isShowing());
        int shown = ShadowDialog.getShownDialogs().size();
        // After Later, a further 1.1 result shows no new dialog, so the count of shown dialogs is
        // unchanged.
        storeVersionIs(activity, "1.1");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backOpensExitScreen() throws Exception {
        ThirdSplashActivity launcher = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        // Back finishes the launcher and starts the exit screen.
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
        Intent exit = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), exit.getComponent().getClassName());

        ThankYouActivity thankYou = Robolectric.buildActivity(ThankYouActivity.class, exit).setup().get();
        Screens.idle();
        // The exit screen shows its banner image and hides the native ad card.
        assertEquals(View.VISIBLE, thankYou.findViewById(R.id.iv_banner).getVisibility());
        assertEquals(View.GONE, thankYou.findViewById(R.id.cv_native_ad).getVisibility());
        // Back on the exit screen does not finish it.
        thankYou.onBackPressed();
        assertFalse(thankYou.isFinishing());
        assertEquals(MARKET, Screens.click(thankYou, R.id.iv_rate).getDataString());
        // Yes finishes the exit screen.
        Screens.click(thankYou, R.id.iv_yes);
        assertTrue(thankYou.isFinishing());

        thankYou = Robolectric.buildActivity(ThankYouActivity.class, exit).setup().get();
        // On a fresh exit screen, No starts the launcher again and finishes.
        assertEquals(ThirdSplashActivity.class.getName(), Screens.click(thankYou, R.id.iv_no).getComponent().getClassName());
        assertTrue(thankYou.isFinishing());
    }
}
