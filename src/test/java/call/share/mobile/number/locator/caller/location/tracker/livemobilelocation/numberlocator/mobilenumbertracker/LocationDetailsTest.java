/*
 * Drives the LocationDetails screen under Robolectric, with every Geocoder lookup answered by the
 * one-address shadow below and every fix fed through the shadow LocationManager. Each test starts
 * from gpsOnAndAllowed, which grants fine location and turns both providers on, then builds the
 * activity and reads its text views. report pushes one fix and waits until both the main looper
 * and AsyncTask's serial executor have caught up, so the fields show that fix's address before any
 * assertion. The second test turns GPS off first and walks both buttons of the dialog that
 * follows.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.LocationDetails;

/**
 * The shadow applies to every test here, so no lookup reaches a real geocoder and each one gets
 * the made-up address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationDetailsTest.OneAddressGeocoder.class)
public class LocationDetailsTest {
    /** A Geocoder that gives one address for any location, named after its latitude, and notes its thread. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Overwritten by each lookup, so it tells only where the latest one ran.
         */
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The tests assert this is false, which shows the lookup ran away from the UI thread.
            onMainThread = Looper.getMainLooper().isCurrentThread();
            Address address = new Address(Locale.ENGLISH);
            // The latitude goes into the names so a test can tell which fix is shown: a fix at
            // 18.5 gives "City 18.5" and "Road 18.5". Longitude and maxResults are ignored.
            address.setLocality("City " + latitude);
            address.setAdminArea("Maharashtra");
            address.setCountryName("India");
            address.setAddressLine(0, "Road " + latitude);
            return Collections.singletonList(address);
        }
    }

    ShadowLocationManager locationManager;

    @Before
    public void gpsOnAndAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Taken from the same application the permission was granted on, so the activity and the
        // test share this LocationManager.
        locationManager = shadowOf((LocationManager) Screens.context().getSystemService(Context.LOCATION_SERVICE));
        // Both providers start on; gpsOffAsksToEnableIt turns GPS off after this runs.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private void report(double latitude, double longitude) throws InterruptedException {
        // Moves the main looper's clock a minute ahead and runs what is due, so each fix comes at
        // a later time than the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // The fix carries the current wall and elapsed-realtime clocks, as a real provider's fix
        // does.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locationManager.simulateLocation(location);
        // Delivers the fix to listeners on the main looper, which is where the address lookup gets
        // queued.
        Screens.idle();
        // The address lookups run in order on AsyncTask's serial executor: wait for those queued so far.
        CountDownLatch lookedUp = new CountDownLatch(1);
        // Because the serial executor runs one task at a time in order, countDown runs only after
        // every earlier lookup has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(lookedUp::countDown);
        lookedUp.await();
        // Lookup results come back through the main looper, so it has to run again before the text
        // views change.
        Screens.idle();
    }

    private static String text(LocationDetails screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void reportedLocationsFillTheScreenUntilPaused() throws Exception {
        ActivityController<LocationDetails> controller = Robolectric.buildActivity(LocationDetails.class).setup();
        LocationDetails screen = controller.get();
        // Runs posted work, such as the ad stubs' failure callbacks, before the ad card's
        // visibility is checked.
        Screens.idle();
        assertEquals(View.GONE, screen.findViewById(R.id.cv_native_ad).getVisibility());
        report(18.5, 73.8);
        assertEquals("18.5", text(screen, R.id.latitude));
        assertEquals("73.8", text(screen, R.id.longitude));
        assertEquals("City 18.5", text(screen, R.id.fieldCity));
        assertEquals("Maharashtra", text(screen, R.id.fieldState));
        assertEquals("India", text(screen, R.id.fieldCountry));
        assertEquals("Road 18.5", text(screen, R.id.fieldAddressLine));
        // Checks that the lookup for 18.5 did not run on the main thread.
        assertFalse(OneAddressGeocoder.onMainThread);
        assertEquals(View.GONE, screen.findViewById(R.id.pb_loader).getVisibility());

        // A second fix replaces the first, and the map intent uses it: 19.07 and 72.87 give
        // "geo:19.07,72.87".
        report(19.07, 72.87);
        assertEquals("City 19.07", text(screen, R.id.fieldCity));
        Intent map = Screens.click(screen, R.id.showMap);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:19.07,72.87", map.getDataString());

        // After pause, the fix at 1.5, 2.5 leaves latitude at "19.07", so no updates reach the
        // screen while it is paused.
        controller.pause();
        report(1.5, 2.5);
        assertEquals("19.07", text(screen, R.id.latitude));
        Screens.click(screen, R.id.iv_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gpsOffAsksToEnableIt() {
        // Set before the activity is built, so the dialog shows during setup.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<LocationDetails> controller = Robolectric.buildActivity(LocationDetails.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("GPS is disabled. Would you like to enable it?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());

        // GPS is still off, so resuming brings the dialog back; its negative button finishes the
        // screen.
        controller.pause().resume();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(controller.get().isFinishing());
    }
}
