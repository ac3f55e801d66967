/*
 * Shows the device's current position as latitude, longitude and a reverse-geocoded address, with
 * a native ad above it. A GoogleApiClient connects in onStart and disconnects in onStop. Once
 * onConnected fires, the fused provider sends fixes to onLocationChanged, which stores
 * lastLocation and calls updateLocationUi. That method geocodes off the main thread and writes the
 * first address into the text views that onResume looks up, but onResume looks them up only while
 * the GPS provider is on. latLng is set on each fix and feeds the map button's geo: intent.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class LocationDetails extends AppCompatActivity implements
        LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
    TextView cityView,stateView,countryView,latitudeView,longitudeView,addressView;
    LocationManager locationManager;
    Geocoder geocoder;
    /**
     * Passed to getFromLocation as the maximum number of addresses. Only the first address is ever
     * read.
     */
    int maxResults=1;
    /**
     * Written by geocodeLocation on the background thread and read back on the main thread inside
     * updateLocationUi.
     */
    List<Address> addresses;
    LocationRequest locationRequest;
    Button mapButton;
    ProgressBar progressBar;

    /**
     * Most recent fix from onLocationChanged. It stays null until the first update, and while it
     * is null updateLocationUi and geocodeLocation do nothing.
     */
    Location lastLocation;
    /**
     * Null until the first fix, so the map button does nothing before then.
     */
    LatLng latLng;
    GoogleApiClient apiClient;

    /**
     * Binds a loaded native ad's assets into adView. Every asset view is registered with adView
     * and filled first, and setNativeAd is called last. Optional assets that are null get hidden:
     * the icon with GONE, and the price, store, rating and advertiser with INVISIBLE.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController mediaContent = nativeAd.getVideoController();
        mediaContent.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // A video ad uses the MediaView and hides the still image.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {

            // With several images only the first is shown; with none, the MediaView is kept
            // instead.
            if (nativeAd.getImages().size() != 0) {
                adView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);

                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            } else {
                adView.setMediaView(mediaView);
            }
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift
            // between ads that have a price and ads that do not.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd
                    .getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd
                    .getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating()
                            .floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd
                    .getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registers the ad with the view after all asset views above are in place.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Zero is the only status treated as success. Any other value shows the error dialog
     * and returns false. onCreate ignores the result, so setup continues either way.
     */
    private boolean checkPlayServices() {
        int con_result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (con_result != 0) {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(con_result, this, 0);
            dialog.show();
            return false;
        }

        return true;
    }

    /**
     * Shown from onResume when the GPS provider is off. Enable opens the system location settings
     * and leaves this activity open, so the check runs again in onResume when the user returns.
     * Cancel closes the activity.
     */
    private void showGpsDisabledDialog(){
        // Create a dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("GPS is disabled. Would you like to enable it?");
        // Back press cannot dismiss it, so the user has to pick one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
            public void onClick
                    (final DialogInterface dialog, final int id) {
                // Show the GPS Settings
                // If user clicks on Enable, startActivity is called
                // with ACTION_LOCATION_SOURCE_SETTINGS as the parameter
                // This intent will call the Activity in phone that
                // allows user to enable location
                // Providers such as Wi-Fi, Network and GPS
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick
                    (final DialogInterface dialog, final int id) {
                dialog.cancel();
                // Without GPS the screen would have no views set up, so it is closed.
                finish();
            }
        });
        final Dialog alert = builder.create();
        // Display the dialog
        alert.show();
    }

    /**
     * Fills the fields from lastLocation and the first geocoded address. Nothing changes when
     * lastLocation is null, when geocoding gives null or an empty list, or when onResume has not
     * looked up the views yet. The progress bar is hidden only when every field has been set.
     * The fields are filled once the lookup returns.
     */
    private void updateLocationUi() {
        if (lastLocation != null) {
            String latitude = String.valueOf(lastLocation.getLatitude());
            String longitude = String.valueOf(lastLocation.getLongitude());

            // Geocoder.getFromLocation is synchronous and may wait on the network, so it runs on
            // AsyncTask's serial executor, in the order of the updates, and the fields are set
            // back on the main thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    addresses = geocodeLocation(getApplicationContext());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Null comes from geocodeLocation when there is no location or the
                            // lookup throws.
                            if (addresses != null && addresses.size() > 0) {
                                Address address = addresses.get(0);
                                String city = address.getLocality();
                                String country = address.getCountryName();
                                String region_code = address.getAdminArea();
                                String address_line_1 = address.getAddressLine(0);

                                if (latitudeView != null && longitudeView != null &&
                                        cityView != null && countryView != null &&
                                        stateView != null && addressView != null) {
                                    latitudeView.setText(latitude);
                                    longitudeView.setText(longitude);
                                    countryView.setText(country);
                                    cityView.setText(city);
                                    stateView.setText(region_code);
                                    addressView.setText(address_line_1);
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            });

            // Set straight from the raw fix before the geocode result arrives, so the map button
            // works even when geocoding fails.
            latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

        }
    }

    /**
     * Reverse-geocodes lastLocation with English names, asking for at most maxResults addresses,
     * and also stores the list in addresses. It returns null when lastLocation is null. It also
     * returns null on any Throwable, which includes the IOException getFromLocation throws when
     * the service cannot be reached.
     */
    public List<Address> geocodeLocation (Context context) {
        if (lastLocation != null) {
            try {
                geocoder = new Geocoder(getApplicationContext(), Locale.ENGLISH);
                // A blocking call, so it has to stay off the main thread, as updateLocationUi
                // arranges.
                addresses = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), maxResults);
                Log.d("LocationDetails", "Address in Geocoder"+addresses);
                return addresses;
            } catch (Throwable ex) {
                // Geocoding failed, no address is returned
            }
        }
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update replaces lastLocation and refreshes the fields once its address is found.
        lastLocation = location;
        updateLocationUi();
    }

    /**
     * Requests one native ad for the unit in R.string.admob_native. When the ad loads, it is
     * inflated into the small ad layout, filled by populateNativeAd and made the only child of
     * container. The cv_native_ad card is shown on load and hidden on failure, so a failed request
     * leaves no empty card.
     */
    public void loadNativeAd(final LinearLayout container) {
        AdLoader.Builder builder = new AdLoader.Builder(this,
                getString(R.string.admob_native));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unit_admob_small, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Cleared first so a new ad replaces whatever the container held instead of
                // stacking under it.
                container.removeAllViews();
                container.addView(adView);

            }
        });

        // Default video options, attached so video native ads can be served.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(nativeAdOptionsBuilder.build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.VISIBLE);
            }


        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("LocationDetails", "Connection failed: " + connectionResult.toString());
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Updates start here because requestLocationUpdates needs a connected client. onResume only
     * starts them when the client is already connected.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d("LocationDetails", "onConnected - isConnected ...............: " + apiClient.isConnected());
        startLocationUpdates();
    }

    /**
     * Called in onCreate before any connection, so locationRequest exists by the time onConnected
     * uses it. Interval and fastest interval are both 60000 ms, which allows at most one fix a
     * minute, at balanced power accuracy.
     */
    @SuppressLint("RestrictedApi")
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(60000L);
        locationRequest.setFastestInterval(60000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    /**
     * Either fine or coarse permission is enough. With neither, no updates are requested and the
     * fields stay empty. No permission prompt is made here.
     */
    protected void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ||  ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Closes the activity when the clicked view is the back icon; any other view is ignored.
     */
    public void onClick(View view) {
        if(view.getId() == R.id.iv_back){
            finish();
        }
    }

    /**
     * The layout is set first so findViewById works. Then the ad load, the Play Services check,
     * the client and the location request follow; the client and request have to exist before
     * onStart connects. The last updateLocationUi call finds lastLocation still null and does
     * nothing.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_details);


        progressBar = findViewById(R.id.pb_loader);

        loadNativeAd( (LinearLayout) findViewById(R.id.native_ad_container));
        checkPlayServices();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (Build.VERSION.SDK_INT >= 9) {
            // Building the GoogleApi client
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addApi(LocationServices.API);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            apiClient = builder.build();
        }
        createLocationRequest();

        ((ImageView) findViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The refresh icon reruns the onResume steps: it requests updates again if
                // connected, and rechecks GPS and the views.
                LocationDetails.this.onResume();
            }
        });
        updateLocationUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates are removed on pause and requested again in onResume under the same
        // isConnected() check, so they are kept only while this screen is in front.
        if (apiClient.isConnected()) {
            stopLocationUpdates();
        }
    }


    /**
     * The views are looked up only when GPS is on. Otherwise they stay null, and updateLocationUi
     * skips writing to them.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (apiClient.isConnected()) {
            startLocationUpdates();
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            latitudeView = findViewById(R.id.latitude);
            longitudeView = findViewById(R.id.longitude);
            cityView = findViewById(R.id.fieldCity);
            stateView = findViewById(R.id.fieldState);
            addressView = findViewById(R.id.fieldAddressLine);
            countryView = findViewById(R.id.fieldCountry);

            mapButton = findViewById(R.id.showMap);
            mapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a geo:lat,lng URI, for example geo:12.5,77.25, which any installed
                    // map app can open.
                    if (latLng != null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng.latitude + "," + latLng.longitude)));
                }
            });
        } else {
            showGpsDisabledDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting here leads to onConnected, which starts the updates. onStop disconnects as
        // its pair.
        apiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        apiClient.disconnect();
        Log.d("LocationDetails", "isConnected ...............: " + apiClient.isConnected());
    }

    /**
     * Called from onPause only while connected.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

}
