/*
 * Downloads a JSON feed of promoted apps on a background thread and hands the parsed list to the
 * calling context on the main thread. fetch returns the body or null, and readFeed turns that body
 * into AppItems. For a primary load, readFeed also caches the raw body in preferences and copies
 * the account and privacy links into AppSettings' static fields. loadApps runs both steps and
 * posts the result through a main-looper Handler. The context it is given must implement
 * SplashDataListener, because the result is delivered by casting to it.
 */
package data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AppItem;
import utils.AppSettings;

/**
 * Loads the promoted-apps feed: {"ac_link": ..., "privacy_link": ..., "data": [{"name": ...,
 * "icon": ..., "link": ...}, ...]}.
 */
public class SplashDataLoader {

    /**
     * canceled is handed back exactly as loadApps received it, so one listener can tell a primary
     * load from any other.
     */
    public interface SplashDataListener {
        void onAdsLoaded(ArrayList<AppItem> adItems, boolean canceled);
    }

    /**
     * Fetches url off the main thread, then hands its apps to the context, a SplashDataListener,
     * on the main thread; null when the fetch or its JSON fails. The primary feed (canceled false)
     * is also kept as "splash_json" for offline use, and its non-empty links are taken.
     */
    public void loadApps(final Context context, final String url, final boolean canceled) {
        // Bound to the main looper whatever thread calls loadApps, so onAdsLoaded always runs on
        // the UI thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network I/O, kept off the main thread. It gives null on any failure.
                final String response = fetch(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((SplashDataListener) context).onAdsLoaded(readFeed(context, response, canceled), canceled);
                    }
                });
            }
        }).start();
    }

    private ArrayList<AppItem> readFeed(Context context, String response, boolean canceled) {
        // A failed fetch gives null, the same result as unparseable JSON, rather than an empty
        // list.
        if (response == null) {
            return null;
        }
        try {
            JSONObject feed = new JSONObject(response);
            // Only a primary load touches the cache and the shared links. A canceled load is
            // parsed and returned with no side effects.
            if (!canceled) {
                // The body is cached before "data" is read. So valid JSON with no data array is
                // still stored, even though this call then returns null.
                AppSettings.putString(context, "splash_json", response);
                // optString returns an empty string for a missing key. An absent or empty link
                // therefore keeps the earlier value instead of clearing it.
                if (!TextUtils.isEmpty(feed.optString("ac_link"))) {
                    AppSettings.accountLink = feed.optString("ac_link");
                }
                if (!TextUtils.isEmpty(feed.optString("privacy_link"))) {
                    AppSettings.privacyLink = feed.optString("privacy_link");
                }
            }
            // getJSONArray throws when "data" is missing or is not an array, and the catch below
            // turns that into null.
            return parseApps(feed.getJSONArray("data"));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Every element must be an object, or getJSONObject throws. A missing name, icon or link
     * becomes an empty string. Order is kept, and an empty array gives an empty list.
     */
    public ArrayList<AppItem> parseApps(JSONArray data) throws JSONException {
        ArrayList<AppItem> apps = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            apps.add(new AppItem(app.optString("name"), app.optString("icon"), app.optString("link")));
        }
        return apps;
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both the connect and the read phase give up after 15 seconds.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                // Any status other than 200 counts as failure, including other 2xx codes.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // The body is decoded as UTF-8, whatever charset the server declares.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder body = new StringBuilder();
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    // Every line, including the last, is rejoined with '\n', so CRLF endings
                    // become LF. JSON parsing is unaffected.
                    body.append(line).append('\n');
                }
                reader.close();
                return body.toString();
            } finally {
                // Runs on both the early null return and the normal return.
                connection.disconnect();
            }
        } catch (IOException e) {
            // IOException covers a malformed URL, a connect or read timeout and a broken stream;
            // each becomes null.
            return null;
        }
    }
}
