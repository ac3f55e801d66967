/*
 * Forwards every broadcast it receives to the launcher activity's refreshContent and ignores the
 * intent itself. Which broadcasts arrive depends on where it is registered.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity.ThirdSplashActivity;

/**
 * Refreshes the launcher's content on each connectivity change.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Holds the activity strongly, so it should be unregistered before that activity is destroyed.
     */
    private final ThirdSplashActivity activity;

    public ConnectivityReceiver(ThirdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshContent();
    }
}
