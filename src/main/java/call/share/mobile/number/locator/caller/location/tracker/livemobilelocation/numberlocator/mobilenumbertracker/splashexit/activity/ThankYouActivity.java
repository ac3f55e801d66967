/*
 * Shows a full-screen thank-you screen that asks the user to rate the app and fills a card with a
 * native ad. onCreate sets the layout, starts the ad request with loadNativeAd, then wires the
 * buttons in setupViews. When an ad arrives, populateNativeAdView binds its assets into a freshly
 * inflated view, which then replaces whatever the container held. The AdListener switches between
 * that ad card and a fallback banner image. Back presses do nothing, and in this code only the
 * "No" and "Yes" handlers call finish.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import utils.AppSettings;

public class ThankYouActivity extends AppCompatActivity {

    private ImageView rateButton;
    /**
     * Bound in setupViews. bannerImage is also read by the ad listener in loadNativeAd, which uses
     * it to show or hide the fallback image.
     */
    ImageView noButton, yesButton, rateGifImage, bannerImage;

    /**
     * Registers each asset view with the ad view and copies the ad's text, icon, price, store and
     * rating into them. It calls setNativeAd last, once every asset view is registered and filled.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        // The callback only passes through to the default behaviour when a video ends. The
        // controller is still needed below to decide between video and image.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);
        // When the ad has video content, only the media view is shown. Otherwise the first entry of
        // getImages() fills the image view and the media view is hidden. If that list is empty,
        // neither view is hidden.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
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
        // A missing icon or star rating uses GONE, so the layout closes the gap. A missing price
        // or store uses INVISIBLE, which keeps their space in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        // The advertiser view is hidden in every case, even after its text has been set above.
        adView.getAdvertiserView().setVisibility(View.GONE);

        adView.setNativeAd(nativeAd);
    }

    /**
     * Binds the views and attaches the button handlers. It must run after setContentView, because
     * every lookup reads the inflated layout.
     */
    private void setupViews() {
        bannerImage = (ImageView) findViewById(R.id.iv_banner);
        noButton = findViewById(R.id.iv_no);
        yesButton = findViewById(R.id.iv_yes);
        rateGifImage = findViewById(R.id.iv_rategif);
        rateButton = findViewById(R.id.iv_rate);
        // Glide loads the drawable resource by its ID into rateGifImage.
        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.drawable.ad_rategif)).into(rateGifImage);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });
        // "No" moves on to ThirdSplashActivity. "Yes" only closes this screen.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ThankYouActivity.this, ThirdSplashActivity.class));
                finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds an AdLoader for the native ad unit ID in the admob_native string resource, with
     * default video options, and starts one request. The loaded-ad callback inflates
     * ad_unit_admob_med without a parent, fills it and swaps it into container.
     */
    public void loadNativeAd(final LinearLayout container) {

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);
                populateNativeAdView(nativeAd, adView);
                // Clearing first means the container holds at most one ad view if the callback
                // fires more than once.
                container.removeAllViews();
                container.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);
        // A failed load shows the banner image and hides the ad card. onAdLoaded below does
        // the reverse.
        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                bannerImage.setVisibility(View.VISIBLE);
                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerImage.setVisibility(View.GONE);
                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.VISIBLE);
            }
        }).build();
        // One plain request. Its results arrive only through the two listeners set above.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_thank_you);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // loadNativeAd runs before setupViews assigns bannerImage. The listeners read that field
        // only in their callbacks, which run on the main thread after onCreate has returned.
        loadNativeAd((LinearLayout) findViewById(R.id.native_ad_container));
        setupViews();
    }

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    /**
     * Rate Application
     */
    public void rateApp() {
        // The Rate_Dialog flag is stored before the store is opened. It therefore stays set even
        // when no app handles the market URI and the toast is shown instead.
        AppSettings.putBoolean(ThankYouActivity.this, "Rate_Dialog", true);
        // The market scheme targets the Play Store app. There is no web fallback here: only
        // ActivityNotFoundException is caught.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarketIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(),"You don't have Google Play installed",Toast.LENGTH_LONG).show();
        }
    }

}
