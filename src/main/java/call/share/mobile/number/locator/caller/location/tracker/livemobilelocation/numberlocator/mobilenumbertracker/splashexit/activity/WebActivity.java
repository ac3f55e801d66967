/*
 * Loads AppSettings.privacyLink into a web view, the value a primary feed load last stored there.
 * It is read once at creation, so a later feed update doesn't reload the page.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;

import utils.AppSettings;

/**
 * Shows the feed's privacy policy link.
 */
public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((WebView) findViewById(R.id.webView)).loadUrl(AppSettings.privacyLink);
    }
}
