package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import feed.FeedServer;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity.ThirdSplashActivity;
import utils.AppSettings;

/**
 * Steps that the screen tests share.
 */
class Screens {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Clicks the view and returns the activity that the click started, if any. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void goOffline() {
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Starts the feed stand-in with stubs/feed and points the app at it, as a new process sees it. */
    static FeedServer startFeed() throws IOException {
        FeedServer server = new FeedServer(0, new File("stubs/feed"));
        System.setProperty("feed.url", "http://localhost:" + server.getPort() + "/");
        AppSettings.primaryApps = new ArrayList<>();
        AppSettings.secondaryApps = new ArrayList<>();
        AppSettings.accountLink = null;
        AppSettings.privacyLink = null;
        ThirdSplashActivity.updateDismissed = "0";
        return server;
    }

    /** Launches the launcher screen, sends the connectivity broadcast and lets the feed's loads finish. */
    static ThirdSplashActivity launchLauncher() throws InterruptedException {
        ThirdSplashActivity activity = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        final RecyclerView list = activity.findViewById(R.id.recycler_all_apps);
        waitUntil(() -> list.getAdapter() != null);
        Thread.sleep(300);
        idle();
        return activity;
    }
}
