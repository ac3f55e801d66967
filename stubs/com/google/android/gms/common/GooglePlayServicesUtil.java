// Stand-in for the Play services availability check: available if a LocationManager exists.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return context.getSystemService(Context.LOCATION_SERVICE) != null ? 0 : 1;
    }

    /**
     * Ignores requestCode and offers only OK, unlike the real dialog, which can open a resolution.
     */
    public static Dialog getErrorDialog(int status, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Location services are unavailable (status " + status + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
