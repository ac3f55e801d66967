/*
 * Keeps the feed's links and app lists in static fields shared by the whole process. It also wraps
 * one private preferences file for strings and booleans, and isOnline reports whether the active
 * network is connected.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import model.AppItem;

/**
 * Links and app lists of the promoted-apps feed, shared across the process, and the app's
 * preferences.
 */
public class AppSettings {
    /**
     * Null until a primary feed load supplies a non-empty value.
     */
    public static String accountLink;
    public static String privacyLink;
    /**
     * Both lists start empty rather than null, so callers can read size before any load.
     */
    public static ArrayList<AppItem> primaryApps = new ArrayList<>();
    public static ArrayList<AppItem> secondaryApps = new ArrayList<>();
    public static final String primaryAppsPath = "primary_apps.json";
    public static final String secondaryAppsPath = "secondary_apps.json";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never as null.
        return preferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Having no active network at all also counts as offline.
        return network != null && network.isConnected();
    }
}
