/*
 * Screen for looking up vehicle codes. A suggestion tapped in the rto_vehicle autocomplete list is
 * stored in selectedCode. The search button then queries the vehicle table through
 * CodeDatabaseHelper for rows whose code or city equals it, and shows the city and code. The
 * tapped value and the input text are cleared after each search. A native ad is requested at
 * creation and shown in the ad container when it loads; the database helper is created in
 * initViews and closed in onDestroy.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class VehicleCode_Activity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Non-null only between a tap on a suggestion and the end of the next search that gets past
     * the input checks.
     */
    String selectedCode;
    CodeDatabaseHelper dbHelper;
    Button searchButton;
    TextView cityText;
    TextView rtoText;
    AutoCompleteTextView searchInput;
    LinearLayout detailsLayout;
    /**
     * Result of the latest lookup; it is closed once its rows have been read.
     */
    Cursor cursor;

    /**
     * Copies the loaded ad's headline, body and call to action into the ad layout, along with any
     * optional assets it has. A null icon is set GONE (8) and frees its space, while a null price,
     * store, rating or advertiser is set INVISIBLE (4) and keeps its space. Assets that are
     * present are set and made VISIBLE (0). The ad is registered with setNativeAd only after all
     * views are bound.
     */
    private void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        VideoController videoController = unifiedNativeAd.getVideoController();
        // The end-of-video callback only calls the superclass.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.ad_media);
        ImageView imageView = (ImageView) unifiedNativeAdView.findViewById(R.id.ad_image);
        // When the ad has video content, the media view is used and the image view is hidden.
        // Otherwise the first image is shown, if any. With neither, only the media view is
        // registered.
        if (videoController.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(8);
        } else if (unifiedNativeAd.getImages().size() != 0) {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(8);
            imageView.setImageDrawable(((NativeAd.Image) unifiedNativeAd.getImages().get(0)).getDrawable());
        } else {
            unifiedNativeAdView.setMediaView(mediaView);
        }
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(0);
        }
        if (unifiedNativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(4);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(0);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(4);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(0);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
        }
        if (unifiedNativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(0);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(4);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(0);
        }
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Binds the views, creates the helper and sets up the suggestions and the search button. No
     * openDatabase call is made here; queryVehicleCode opens the file on each search.
     */
    private void initViews() {
        searchInput = (AutoCompleteTextView) findViewById(R.id.searchRTO);
        searchButton = (Button) findViewById(R.id.btnSearchRTO);
        cityText = (TextView) findViewById(R.id.txtCityName);
        rtoText = (TextView) findViewById(R.id.txtRTO);
        detailsLayout = (LinearLayout) findViewById(R.id.ll_detailsvehicles);
        dbHelper = new CodeDatabaseHelper(this);
        // Opens the helper's own connection, which queryVehicleCode later fetches through
        // getWritableDatabase.
        dbHelper.getReadableDatabase();
        searchInput.setAdapter(new ArrayAdapter(this, R.layout.list_item, getResources().getStringArray(R.array.rto_vehicle)));
        // With a threshold of 2, one character shows nothing. Two characters filter
        // R.array.rto_vehicle down to entries whose text, or a word in it, starts with them.
        searchInput.setThreshold(2);
        searchInput.setOnItemClickListener(this);
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Old results are hidden first, so the returns below leave no stale details on
                // screen.
                if (detailsLayout.getVisibility() == View.VISIBLE) {
                    detailsLayout.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Text", 0).show();
                    return;
                }
                // The picked suggestion gates the search and is what the query looks up.
                String str = selectedCode;
                // Typing a full value without tapping the list still fails here. Editing the text
                // after a tap keeps the tapped value for the query.
                if (str == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Valid Value From List!", 0).show();
                    return;
                }
                detailsLayout.setVisibility(View.VISIBLE);
                hideKeyboard();
                // The string is compared with both vehicle_code and vehicle_city.
                cursor = dbHelper.queryVehicleCode(str);
                cityText.setText("");
                rtoText.setText("");
                // Every row overwrites the city and the code, so the last row wins; for example, a
                // city matching three codes shows only the third. With no rows, both views stay
                // empty.
                while (cursor.moveToNext()) {
                    cityText.setText(cursor.getString(cursor.getColumnIndex("vehicle_city")));
                    rtoText.setText(cursor.getString(cursor.getColumnIndex("vehicle_code")));
                }
                cursor.close();
                // Reset so the next search needs a new tap on the list.
                VehicleCode_Activity.this.selectedCode = null;
                searchInput.setText("");
                ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        });
    }

    /**
     * Asks the admob_native unit for a native ad. When it arrives, it is inflated from
     * ad_unit_admob_small, bound by populateAdView and swapped in for the container's contents.
     * The listener below only shows or hides the surrounding card.
     */
    public void loadNativeAd(final LinearLayout nativeAdLayout) {
        //load Native Ad
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unit_admob_small, null);
                populateAdView(unifiedNativeAd, adView);
                // Clearing first leaves the container holding just the new ad view.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder builder2 = new NativeAdOptions.Builder();
        builder2.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(builder2.build());
        // The cv_native_ad card is hidden on failure and made visible by the onAdLoaded override.
        builder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(int error) {
                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.GONE);
                // Only the error code is logged, and the request is not retried.
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + error);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.VISIBLE);

            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Flag 2 is HIDE_NOT_ALWAYS, so a keyboard the user opened explicitly stays up. The window
     * token comes from the currently focused view.
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService("input_method"))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after the default back handling has closed this screen.
        MainActivity.interstitialShown = true;
    }

    /**
     * Only the iv_back view finishes the screen; other ids do nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vehicle_code_);
        // 1024 is FLAG_FULLSCREEN, which hides the status bar.
        getWindow().setFlags(1024, 1024);

        // This only starts the ad request. The ad arrives later through the listeners in
        // loadNativeAd, apart from the database setup in initViews.
        loadNativeAd((LinearLayout) findViewById(R.id.native_ad_container));
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper's field handle and its own connection.
        dbHelper.close();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the tapped suggestion's text, which the search button then looks up.
        selectedCode = (String) parent.getItemAtPosition(position);
    }
}
