/*
 * Screen for looking up postal area details. The user types into an autocomplete box fed from the
 * pincode string array and must tap a suggestion. The search button then queries
 * CodeDatabaseHelper and fills the pin, city, district and state views from the matching rows. The
 * tapped value is kept in selectedPin between onItemClick and the button press, and it is cleared
 * after each search. A native ad is requested at creation and placed in the ad container when it
 * arrives; the database helper is created in initViews and closed in onDestroy.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity;

import android.annotation.SuppressLint;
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

public class PINCode_Activity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Set only by onItemClick and reset to null after each search, so null means no suggestion has
     * been tapped since the last search.
     */
    String selectedPin;
    CodeDatabaseHelper dbHelper;
    Button searchButton;
    TextView cityText;
    TextView pinText;
    AutoCompleteTextView searchInput;
    LinearLayout detailsLayout;
    TextView districtText;
    TextView stateText;
    /**
     * Holds the latest lookup result and is closed right after its rows are read.
     */
    Cursor cursor;

    /**
     * Binds the loaded ad's assets into the inflated layout. Each optional asset that is null
     * hides its view: the icon becomes GONE (8) and frees its space, while price, store, rating
     * and advertiser become INVISIBLE (4) and keep theirs. Assets that are present are set and
     * made VISIBLE (0). setNativeAd comes last, after every asset view has been registered.
     */
    private void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        VideoController videoController = unifiedNativeAd.getVideoController();
        // The end-of-video callback adds nothing beyond the superclass behaviour.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.ad_media);
        ImageView imageView = (ImageView) unifiedNativeAdView.findViewById(R.id.ad_image);
        // When the ad has video content, the media view is used and the image view is hidden.
        // Otherwise the first image is shown, if there is one. With neither, the media view is
        // registered and the image view is left as is.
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
     * Looks up the views, opens the database and wires up the autocomplete box and the search
     * button; the button's handler does the whole search.
     */
    private void initViews() {
        searchInput = (AutoCompleteTextView) findViewById(R.id.searchPIN);
        searchButton = (Button) findViewById(R.id.btnSearchPIN);
        cityText = (TextView) findViewById(R.id.txtPINCity);
        pinText = (TextView) findViewById(R.id.txtPIN);
        districtText = (TextView) findViewById(R.id.txtDist);
        stateText = (TextView) findViewById(R.id.txtPINState);
        detailsLayout = (LinearLayout) findViewById(R.id.ll_pindetails);
        dbHelper = new CodeDatabaseHelper(this);
        // openDatabase fills the helper's database field, and getReadableDatabase also opens the
        // helper's own connection, which queryPincode later uses.
        dbHelper.openDatabase();
        dbHelper.getReadableDatabase();
        searchInput.setAdapter(new ArrayAdapter(this, R.layout.list_item, getResources().getStringArray(R.array.pincode)));
        // With a threshold of 2, one typed character shows nothing. Typing two characters such as
        // 56 lists the R.array.pincode entries whose text, or a word in it, begins with 56.
        searchInput.setThreshold(2);
        searchInput.setOnItemClickListener(this);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // Any previous result is hidden first, so every early return below leaves the
                // details panel hidden.
                if (detailsLayout.getVisibility() == 0) {
                    detailsLayout.setVisibility(View.GONE);
                }
                // Blank or whitespace-only input stops here with a short toast (duration 0).
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Text", 0).show();
                    return;
                }
                // The picked suggestion gates the search and is what the query looks up.
                String str = selectedPin;
                // Text typed in full without tapping a suggestion leaves this null and stops the
                // search. Text edited after a tap still searches the tapped value, because typing
                // does not reset it.
                if (str == null) {
                    Toast.makeText(PINCode_Activity.this, "Please Select Valid Value From List!", 0).show();
                    return;
                }
                detailsLayout.setVisibility(View.VISIBLE);
                hideKeyboard();
                // The string is compared with both area_pincode and area_city, so a city name can
                // match several rows.
                cursor = dbHelper.queryPincode(str);
                pinText.setText("");
                cityText.setText("");
                districtText.setText("");
                stateText.setText("");
                // Each row overwrites all four views, so only the last matching row stays on
                // screen; for example, a city with three pincodes shows the third. With no match
                // the views stay blank from the resets above.
                while (cursor.moveToNext()) {
                    pinText.setText(cursor.getString(cursor.getColumnIndex("area_pincode")));
                    cityText.setText(cursor.getString(cursor.getColumnIndex("area_city")));
                    districtText.setText(cursor.getString(cursor.getColumnIndex("area_dist")));
                    stateText.setText(cursor.getString(cursor.getColumnIndex("area_state")));
                }
                cursor.close();
                // Clearing both the tapped value and the text means the next search needs a fresh
                // tap on the list.
                PINCode_Activity.this.selectedPin = null;
                PINCode_Activity.this.searchInput.setText("");
                ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        });
    }

    /**
     * Requests one native ad from the admob_native unit. When it loads, the ad is inflated from
     * ad_unit_admob_small, filled by populateAdView and placed in the given container. Loading is
     * asynchronous, so these callbacks run after this method has returned.
     */
    public void loadNativeAd(final LinearLayout nativeAdLayout) {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getString(R.string.admob_native));
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unit_admob_small, null);
                populateAdView(unifiedNativeAd, adView);
                // Emptying the container first leaves it holding only this ad view.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        builder.setVideoOptions(videoOptions);
        adLoaderBuilder.withNativeAdOptions(builder.build());
        // The cv_native_ad card is hidden on failure and made visible by the onAdLoaded override.
        adLoaderBuilder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(int error) {
                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.GONE);
                // The error code is only logged, and no retry is made.
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + error);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.VISIBLE);

            }
        });
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Hides the keyboard using the window token of the currently focused view. HIDE_NOT_ALWAYS
     * leaves the keyboard up if the user opened it explicitly.
     */
    @SuppressLint("WrongConstant")
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService("input_method")).
                hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after the default back handling has finished this screen.
        MainActivity.interstitialShown = true;
    }

    /**
     * Finishes the screen only when the view id is iv_back; clicks from any other view are
     * ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pincode_);
        // 1024 is FLAG_FULLSCREEN, which hides the status bar for this window.
        getWindow().setFlags(1024, 1024);

        // This only starts the ad request. The ad arrives later through the listeners in
        // loadNativeAd, apart from the database setup in initViews.
        loadNativeAd((LinearLayout) findViewById(R.id.native_ad_container));
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both the helper's field handle and its own connection; each search cursor has
        // already been closed.
        dbHelper.close();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the tapped suggestion's text; this is where selectedPin gets a value for the
        // search button.
        selectedPin = (String) parent.getItemAtPosition(position);
    }
}
