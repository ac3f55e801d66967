/*
 * Runs a hub screen that shows promoted apps in an auto-scrolling banner and a horizontal list,
 * with start, share, rate, privacy, more and more-apps actions. The app lists live in static
 * fields of AppSettings. onAdsLoaded stores lists delivered by SplashDataLoader. refreshContent
 * uses live data when online and falls back to the cached "splash_json" text through
 * parseSplashJson when offline. These paths feed setMoreAppsList, which rebuilds the banner and
 * the list. onResume requests an interstitial and registers a connectivity receiver that onPause
 * unregisters, while an AsyncTask started in onCreate compares the installed version name with
 * text read from the store page and may show an update dialog.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.MainActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.view.AutoScrollViewPager;

import com.google.android.gms.ads.InterstitialAd;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppSettings;
import utils.UrlHelper;
import adapter.BannerPagerAdapter;
import adapter.MoreAppsAdapter;
import model.AppItem;
import data.SplashDataLoader;
import receiver.ConnectivityReceiver;

public class ThirdSplashActivity extends AppCompatActivity implements View.OnClickListener, SplashDataLoader.SplashDataListener {
    /**
     * Static flag: "0" until the update dialog's dismiss button sets it to "1". Being static, it
     * outlives this activity instance, so later checks in the same process skip the dialog.
     */
    public static String updateDismissed = "0";
    ImageView moreAppsView;
    /**
     * The last URI built by shareApp for the shared image. Because it is static, the value is
     * shared across instances.
     */
    public static Uri shareUri;
    ImageView privacyButton,startButton,moreButton,rateButton,shareButton ;
    AutoScrollViewPager bannerPager;
    private RecyclerView recyclerAllApps;
    private MoreAppsAdapter moreAppsAdapter;
    /**
     * The list read by the more-apps dialog. It can be the same list object as
     * AppSettings.primaryApps, so changes to one show in the other.
     */
    ArrayList<AppItem> adItems;
    private String versionName;
    ImageView noDataImage;
    LinearLayout bottomDataLayout;
    private ImageView updateButton;
    ImageView letterButton;
    ImageView moreAppsDialogButton;
    /**
     * The reversed banner copy built by setupBannerPager. It is the same object that method
     * returns.
     */
    private ArrayList<AppItem> displayList;
    /**
     * Null when no ad is pending; see loadInterstitialAd for when it is replaced or cleared.
     */
    private InterstitialAd interstitialAd;
    private ConnectivityReceiver connectivityReceiver;
    private LinearLayoutManager layoutManager;
    private SplashDataLoader dataLoader;


    /**
     * load admob Interstitial Ad
     */
    private void loadInterstitialAd(Context context) {
        // A fresh ad is requested on every onResume. When it closes or fails to load, the field is
        // cleared, so showInterstitialAd skips it until the next resume.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd = null;
            }

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            public void onAdLoaded() {
                super.onAdLoaded();
            }

            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Refreshes both displays. setupBannerPager rebuilds the banner from AppSettings.primaryApps,
     * not from the argument, while the recycler uses the argument. The adapter is created once,
     * and later calls update it in place. The layout manager is attached only on that first call,
     * so this must not run before onCreate has created layoutManager.
     */
    private void setMoreAppsList(ArrayList<AppItem> moreAppsList) {
        displayList = new ArrayList<>();
        displayList = setupBannerPager();
        adItems = moreAppsList;

        if (moreAppsAdapter == null) {
            moreAppsAdapter = new MoreAppsAdapter(this, moreAppsList);
            recyclerAllApps.setLayoutManager(layoutManager);
            recyclerAllApps.setAdapter(moreAppsAdapter);
        } else {
            moreAppsAdapter.updateList(moreAppsList);
        }
    }

    /**
     * A true canceled value selects the secondary path and is passed through to the loader.
     * onAdsLoaded gets it back and stores the result in secondaryApps instead of primaryApps.
     */
    private void loadAdsData(boolean canceled) {
        dataLoader.loadApps(ThirdSplashActivity.this, UrlHelper.getUrl(canceled ? AppSettings.secondaryAppsPath : AppSettings.primaryAppsPath), canceled);
    }

    /**
     * Opens the account link only when it is non-null and non-empty; otherwise nothing happens.
     * Only the case where no app can handle the link is reported to the user.
     */
    private void openPlayStore() {
        try {
            if (AppSettings.accountLink != null && !AppSettings.accountLink.equals("")) {
                final Uri uri = Uri.parse(AppSettings.accountLink);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * iv_moreapps gets this activity as its listener here, but onCreate later replaces that with
     * the dialog listener. As a result, onClick never receives that ID.
     */
    private void bindViews() {
        noDataImage = (ImageView) findViewById(R.id.iv_nodata);
        bannerPager = findViewById(R.id.view_pager);
        recyclerAllApps = findViewById(R.id.recycler_all_apps);
        recyclerAllApps.setFocusable(false);
        moreAppsView = findViewById(R.id.iv_moreapps);
        moreAppsView.setOnClickListener(this);
        rateButton = findViewById(R.id.iv_rate);
        rateButton.setOnClickListener(this);
        startButton = findViewById(R.id.iv_start);
        startButton.setOnClickListener(this);
        moreButton = findViewById(R.id.iv_more);
        moreButton.setOnClickListener(this);
        privacyButton = findViewById(R.id.privacy);
        privacyButton.setOnClickListener(this);
        shareButton= findViewById(R.id.iv_shre);
        shareButton.setOnClickListener(this);
        bottomDataLayout = findViewById(R.id.ll_bottomdata);


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Copies AppSettings.primaryApps item by item and reverses the copy in place, so the shared
     * list keeps its order. For example, primaryApps [A, B, C] gives the banner order [C, B, A].
     * displayList and the returned list are that same reversed object.
     */
    private ArrayList<AppItem> setupBannerPager() {
        Log.e("aks33", "" + AppSettings.primaryApps.size());
        ArrayList<AppItem> bannerList = new ArrayList<>();

        for (int i = 0; i < AppSettings.primaryApps.size(); i++) {
            bannerList.add(AppSettings.primaryApps.get(i));

        }
        displayList = bannerList;
        Collections.reverse(displayList);
        BannerPagerAdapter adapter = new BannerPagerAdapter(ThirdSplashActivity.this, displayList);
        bannerPager.setAdapter(adapter);
        bannerPager.startAutoScroll();
        bannerPager.setInterval(1000L);
        bannerPager.setCycle(true);
        bannerPager.setOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        return bannerList;
    }

    /**
     * Writes the bundled banner bitmap as a full-quality PNG into the external cache, then shares
     * it together with the store link as text. On API 23 and up, the file is exposed through a
     * FileProvider whose authority is the package name plus ".provider", which the manifest must
     * declare. Older versions use a plain file URI. A write failure is rethrown unchecked, and the
     * share does not happen.
     */
    private void shareApp() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.ad_banner);
        // The same file name is reused, so each share overwrites the previous image.
        File f = new File(getExternalCacheDir() + "/image.png");
        try {
            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareUri = FileProvider.getUriForFile(ThirdSplashActivity.this, getPackageName() + ".provider", f);
        } else {
            shareUri = Uri.fromFile(f);
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));

    }

    /**
     * show admob Interstitional ad
     */
    private void showInterstitialAd() {
        // Shows nothing when no ad has loaded since the last resume, or when the loaded ad has
        // already been closed and the field cleared.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Offline fallback. It reads the cached splash_json text and, when that is non-empty, updates
     * the account and privacy links only if they are present. It then replaces primaryApps with
     * the parsed "data" array, where an empty array gives an empty list, and refreshes the
     * displays. A missing "data" key or malformed JSON throws JSONException, which is only logged.
     * In that case the links may already have changed, but primaryApps is left as it was.
     */
    private void parseSplashJson() {
        String response = AppSettings.getString(ThirdSplashActivity.this, "splash_json");
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsnobject = new JSONObject(response);
                // optString returns an empty string for a missing key, so the isEmpty test is what
                // skips absent links.
                if (jsnobject.optString("ac_link") != null && !TextUtils.isEmpty(jsnobject.optString("ac_link"))) {
                    AppSettings.accountLink = jsnobject.optString("ac_link");
                }
                if (jsnobject.optString("privacy_link") != null && !TextUtils.isEmpty(jsnobject.optString("privacy_link"))) {
                    AppSettings.privacyLink = jsnobject.optString("privacy_link");
                }
                JSONArray jsonArray = jsnobject.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<AppItem> items = dataLoader.parseApps(jsonArray);
                    AppSettings.primaryApps = items;
                    setMoreAppsList(items);
                } else {
                    AppSettings.primaryApps = new ArrayList<>();
                    setMoreAppsList(AppSettings.primaryApps);
                }
                Log.e("aks", "sec" + AppSettings.primaryApps.size());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdsLoaded(ArrayList<AppItem> adItems, boolean canceled) {
        if (canceled) {
            AppSettings.secondaryApps = adItems != null ? adItems : new ArrayList<>();
        } else {
            AppSettings.primaryApps = adItems != null ? adItems : new ArrayList<>();
            setMoreAppsList(AppSettings.primaryApps);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back always leads to ThankYouActivity and closes this screen.
        startActivity(new Intent(this, ThankYouActivity.class));
        finish();

    }

    /**
     * Dispatches the buttons registered in bindViews by view ID. IDs with no case, such as
     * iv_moreapps, do nothing here.
     */
    @Override
    public void onClick(View view) {

            switch (view.getId()) {
                case R.id.privacy:
                    // The privacy screen opens only when the device is online and a privacy link
                    // has been loaded. The intent carries no extras.
                    if (AppSettings.isOnline(this) && AppSettings.privacyLink != null) {
                        Intent privacyIntent = new Intent(this, WebActivity.class);
                        startActivity(privacyIntent);
                    } else {
                        Toast.makeText(getApplicationContext(),"Please Check Internet Connection",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_start:
                    // The interstitial is shown, if one is ready, right after MainActivity is
                    // started. This screen is not finished and stays in the back stack.
                    startActivity(new Intent(this, MainActivity.class));
                    showInterstitialAd();
                    break;
                case R.id.iv_more:
                    // Requires at least one promoted app, even though the action opens the account
                    // link rather than an app.
                    if (AppSettings.primaryApps.size() > 0) {
                        openPlayStore();
                    } else {
                        Toast.makeText(this, "Something went wrong. Try after some time.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_rate:
                    rateApp();
                    break;
                case R.id.iv_shre:
                    shareApp();
                    break;
            }


    }

    /**
     * Sets up the views and the layout manager, reads the installed version name and starts the
     * update check. No list load starts here; the lists are filled through onAdsLoaded or
     * refreshContent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_third_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dataLoader = new SplashDataLoader();

        bindViews();
        // Created before any list arrives, because setMoreAppsList attaches it on first use.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The store page is fetched off the main thread, and the result is handled in
        // onPostExecute on the main thread.
        UpdateCheckTask updateCheckTask = new UpdateCheckTask();
        updateCheckTask.execute();

        // Replaces the listener that bindViews set on the same view.
        moreAppsDialogButton = (ImageView) findViewById(R.id.iv_moreapps);
        moreAppsDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppSettings.isOnline(ThirdSplashActivity.this)) {
                    // adItems is assigned only by setMoreAppsList and refreshContent.
                    // It stays null until a list arrives.
                    if (adItems != null && adItems.size() > 0) {
                        final Dialog dialog = new Dialog(ThirdSplashActivity.this, android.R.style.Theme_Translucent);
                        // Not cancelable, so the back key does not close it; only the dismiss and
                        // download buttons do.
                        dialog.setCancelable(false);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.ad_dialog_ad);
                        ImageView dlgDismiss = (ImageView) dialog.findViewById(R.id.dialog_dismiss);
                        ImageView dlgDownload = (ImageView) dialog.findViewById(R.id.dialog_download);
                        TextView dlgAdText = (TextView) dialog.findViewById(R.id.dialog_ad_text);
                        TextView dlgAdTitle = (TextView) dialog.findViewById(R.id.dialog_ad_title);
                        ImageView dlgAdIcon = dialog.findViewById(R.id.dialog_ad_icon);
                        dlgAdTitle.setSelected(true);
                        // Shuffling reorders adItems in place. Because adItems can be the same
                        // list held in AppSettings.primaryApps, that shared order changes too. The
                        // first item after the shuffle is the one shown and linked.
                        Collections.shuffle(adItems);
                        dlgAdTitle.setText(adItems.get(0).getName());
                        com.bumptech.glide.Glide.with(ThirdSplashActivity.this).load(adItems.get(0).getIcon()).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(dlgAdIcon);
                        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ad_shake);
                        // The shake animation on the ad text repeats without limit.
                        shake.setRepeatCount(Animation.INFINITE);

                        dlgDownload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                Intent opennewIntent = new Intent(Intent.ACTION_VIEW);
                                // The link is read at click time, so it is whatever item 0 of the
                                // list is at that moment.
                                opennewIntent.setData(Uri.parse(adItems.get(0).getLink()));
                                startActivity(opennewIntent);
                                dialog.dismiss();
                            }
                        });
                        dlgDismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dlgAdText.startAnimation(shake);
                        dialog.show();
                    } else {
                        Toast.makeText(ThirdSplashActivity.this, "No Data Found!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ThirdSplashActivity.this, "Check Your Internet Conncetion!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Pairs with the registration in onResume. Each resume creates and registers a new receiver,
     * so every registration gets one unregister.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new interstitial request, replacing any earlier ad object.
        loadInterstitialAd(this);
        connectivityReceiver = new ConnectivityReceiver(this);
        this.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Sets the Rate_Dialog flag before opening the store listing, so the flag stays set even if no
     * store app is installed and the toast is shown.
     */
    public void rateApp() {
        AppSettings.putBoolean(ThirdSplashActivity.this, "Rate_Dialog", true);
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarketIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When online, it hides the no-data image and shows the list area, requests primary data, and
     * reuses cached primaryApps for the displays if there are any. It requests secondary data only
     * when none is cached, then rebuilds the banner. When offline, it shows the no-data image and
     * falls back to the cached JSON.
     */
    public void refreshContent() {
        if (AppSettings.isOnline(ThirdSplashActivity.this)) {
            loadAdsData(false);
            noDataImage.setVisibility(View.GONE);
            bottomDataLayout.setVisibility(View.VISIBLE);

            if (AppSettings.primaryApps.size() > 0) {
                setMoreAppsList(AppSettings.primaryApps);
                adItems = AppSettings.primaryApps;
            } else {
                loadAdsData(false);
            }
            if (AppSettings.secondaryApps.size() <= 0) {
                loadAdsData(true);
            }
        displayList = new ArrayList<>();
        // The banner is rebuilt from whatever primaryApps holds at this moment. Lists that arrive
        // later refresh it through onAdsLoaded.
        displayList = setupBannerPager();
        } else {
            noDataImage.setVisibility(View.VISIBLE);
            bottomDataLayout.setVisibility(View.GONE);
            parseSplashJson();
        }
    }

    /**
     * Fetches the app's store page with jsoup, using a 30-second timeout and a desktop user agent.
     * It returns the own text of the eighth element matching the CSS selector, or null on any
     * exception, including a page with fewer than eight matches.
     */
    private class UpdateCheckTask extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                org.jsoup.Connection connection = org.jsoup.Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=it");
                connection.timeout(30000);
                connection.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                connection.referrer("http://www.google.com");
                return connection.get().select(".hAyfc .htlgb").get(7).ownText();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            Log.e("update1", "" + versionName);
            Log.e("update1", "" + onlineVersion);
            // The check is plain string inequality, not ordering. An installed "1.2" against a
            // fetched "1.3" shows the dialog, and so would a fetched "1.1".
            if (onlineVersion != null && !onlineVersion.isEmpty()) {

                try {
                    float currentVersion = Float.parseFloat(versionName);
                    float updatedVersion = Float.parseFloat(onlineVersion);
                } catch (NumberFormatException e) {
                    // A version such as "1.0.1" is no number; the check below compares strings.
                }

                if (!versionName.equals(onlineVersion)) {
                    Log.e("update1", "Current version " + versionName
                            + "playstore version " + onlineVersion);
                    final Dialog dialog = new Dialog(ThirdSplashActivity.this, android.R.style.Theme_Translucent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.ad_update_dailog);
                    letterButton = (ImageView) dialog.findViewById(R.id.letterBtn);
                    updateButton = (ImageView) dialog.findViewById(R.id.updateBtn);

                    letterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Setting the static flag stops later checks from showing the dialog
                            // for as long as the process lives.
                            updateDismissed = "1";

                        }
                    });
                    updateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String appPackageName = getPackageName();
                            try {
                                // Tries the Play Store app first and falls back to the web listing
                                // when no app handles market URIs.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                            dialog.dismiss();

                        }
                    });
                    String openClose;
                    // A screen that is closing or gone has no window to show it on.
                    if (updateDismissed.equals("0") && !isFinishing() && !isDestroyed()) {
                        dialog.show();
                        openClose = "open";
                    } else {
                        openClose = "close";
                    }
                    Log.e("aks", openClose);
                }
            }
            Log.e("update", "Current version " + versionName
                    + "playstore version " + onlineVersion);
        }

    }
}
