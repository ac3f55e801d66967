/*
 * Home screen that prepares the bundled code database and routes each tile tap to its activity,
 * with an interstitial ad along the way. onCreate runs createDatabase once per creation. On
 * Android 9 and later it then reopens the database file read-write to switch off write-ahead
 * logging. onResume loads a fresh interstitial every time the screen comes to the front. onClick
 * starts the chosen activity and then shows the ad if it has loaded.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public static boolean interstitialShown;
    ImageView callerTrackerButton, stdButton, isdButton, pinButton, vehicleButton, currentLocationButton;
    LinearLayout deviceInfoButton, simInfoButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // An IOException from createDatabase is only printed, and the screen still opens.
        try {
            CodeDatabaseHelper mDBHelper = new CodeDatabaseHelper(this);
            mDBHelper.createDatabase();
            mDBHelper.close();
        } catch (IOException mIOException) {
            mIOException.printStackTrace();
        }

        // Turn off write-ahead logging on Android 9 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            CodeDatabaseHelper walHelper = new CodeDatabaseHelper(this);
            // The helper is used here only to get the database file's path, which is reopened
            // directly read-write.
            SQLiteDatabase database = SQLiteDatabase.openDatabase(walHelper.getReadableDatabase().getPath(), null,
                    SQLiteDatabase.OPEN_READWRITE);
            database.disableWriteAheadLogging();
            database.close();
            walHelper.close();

        }
        setupClickListeners();
    }
    private InterstitialAd interstitialAd;

    /**
     * A new interstitial is created and requested on each call, replacing the previous one. The
     * listener clears interstitialAd when the ad closes or fails to load, so showInterstitialAd
     * skips it.
     */
    private void loadInterstitialAd(final Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clearing after close keeps a shown ad from being shown twice. The next onResume,
                // for example on return from the started activity, loads a new one.
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed load is cleared too, so later taps navigate with no ad until onResume
                // requests again.
                interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    private void setupClickListeners() {
        callerTrackerButton= findViewById(R.id.caller_tracker);
        callerTrackerButton.setOnClickListener(this);

        stdButton= findViewById(R.id.btn_std);
        stdButton.setOnClickListener(this);

        currentLocationButton = findViewById(R.id.caller_currentlocation);
        currentLocationButton.setOnClickListener(this);

        isdButton= findViewById(R.id.btn_isd);
        isdButton.setOnClickListener(this);

        pinButton= findViewById(R.id.btn_pin);
        pinButton.setOnClickListener(this);

        vehicleButton= findViewById(R.id.btn_vehical);
        vehicleButton.setOnClickListener(this);

        deviceInfoButton=findViewById(R.id.btn_device_info);
        deviceInfoButton.setOnClickListener(this);

        simInfoButton=findViewById(R.id.btn_sim_info);
        simInfoButton.setOnClickListener(this);
    }
    /**
     * Only the six ImageView tiles have cases. Any other id, the two LinearLayout buttons
     * included, reaches default and opens nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.caller_tracker:
                intent = new Intent(this, Search_Number.class);
                break;
            case R.id.btn_std:
                intent = new Intent(this, STDCodes_Activity.class);
                break;
            case R.id.btn_isd:
                intent = new Intent(this, ISDCodesActivity.class);
                break;
            case R.id.btn_pin:
                intent = new Intent(this, PINCode_Activity.class);
                break;
            case R.id.btn_vehical:
                intent = new Intent(this, VehicleCode_Activity.class);
                break;
            case R.id.caller_currentlocation:
                intent = new Intent(this, LocationDetails.class);
                break;
            default:
                return;
        }
        startActivity(intent);
        // The target activity is started first, and the ad, if loaded, is shown right after.
        showInterstitialAd();
    }

    /**
     * The ad is shown only when interstitialAd exists and has loaded. Otherwise the navigation
     * happens with no ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded here rather than in onCreate so a fresh ad is ready after each return from a
        // started activity.
        loadInterstitialAd(this);
    }


}
