package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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

import feed.FeedServer;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.MainActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity.ThankYouActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity.ThirdSplashActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity.WebActivity;
import utils.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class LauncherButtonsTest {
    private static final String MARKET = "market://details?id=call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker";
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
    public void buttonsWithFeedLoaded() throws Exception {
        ThirdSplashActivity activity = Screens.launchLauncher();
        assertEquals(MainActivity.class.getName(), Screens.click(activity, R.id.iv_start).getComponent().getClassName());
        Intent privacy = Screens.click(activity, R.id.privacy);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals("https://example.com/privacy", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(AppSettings.accountLink, Screens.click(activity, R.id.iv_more).getDataString());
        assertEquals(MARKET, Screens.click(activity, R.id.iv_rate).getDataString());

        Intent chooser = Screens.click(activity, R.id.iv_shre);
        Uri image = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", image.getScheme());
        assertEquals("call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.provider", image.getAuthority());
        assertTrue(new File(activity.getExternalCacheDir(), "image.png").length() > 0);

        Dialog dialog = openMoreAppsDialog(activity);
        String name = ((TextView) dialog.findViewById(R.id.dialog_ad_title)).getText().toString();
        dialog.findViewById(R.id.dialog_download).performClick();
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(link.endsWith("." + name.toLowerCase().replace(" ", "")));
        assertFalse(dialog.isShowing());
    }

    private static Dialog openMoreAppsDialog(ThirdSplashActivity activity) {
        activity.findViewById(R.id.iv_moreapps).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buttonsWithoutApps() throws Exception {
        server.stop();
        ThirdSplashActivity activity = Screens.launchLauncher();
        assertNull(Screens.click(activity, R.id.iv_more));
        assertEquals("Something went wrong. Try after some time.", ShadowToast.getTextOfLatestToast());
        assertNull(openMoreAppsDialog(activity));
        assertEquals("No Data Found!!", ShadowToast.getTextOfLatestToast());
        Screens.goOffline();
        openMoreAppsDialog(activity);
        assertEquals("Check Your Internet Conncetion!!!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.click(activity, R.id.privacy));
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    /** The store page can't be reached here, so the check's result is handed on as the task would. */
    private static void storeVersionIs(ThirdSplashActivity activity, String version) throws Exception {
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
        storeVersionIs(activity, "1.0");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        storeVersionIs(activity, "1.1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.updateBtn).performClick();
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        storeVersionIs(activity, "1.1");
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.letterBtn).performClick();
        assertFalse(dialog.isShowing());
        int shown = ShadowDialog.getShownDialogs().size();
        storeVersionIs(activity, "1.1");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backOpensExitScreen() throws Exception {
        ThirdSplashActivity launcher = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
        Intent exit = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), exit.getComponent().getClassName());

        ThankYouActivity thankYou = Robolectric.buildActivity(ThankYouActivity.class, exit).setup().get();
        Screens.idle();
        assertEquals(View.VISIBLE, thankYou.findViewById(R.id.iv_banner).getVisibility());
        assertEquals(View.GONE, thankYou.findViewById(R.id.cv_native_ad).getVisibility());
        thankYou.onBackPressed();
        assertFalse(thankYou.isFinishing());
        assertEquals(MARKET, Screens.click(thankYou, R.id.iv_rate).getDataString());
        Screens.click(thankYou, R.id.iv_yes);
        assertTrue(thankYou.isFinishing());

        thankYou = Robolectric.buildActivity(ThankYouActivity.class, exit).setup().get();
        assertEquals(ThirdSplashActivity.class.getName(), Screens.click(thankYou, R.id.iv_no).getComponent().getClassName());
        assertTrue(thankYou.isFinishing());
    }
}
