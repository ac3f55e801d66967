// Stand-in for the Play services availability check: available if a LocationManager exists.
package s2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class i_2 {

    public static int f(Context context) {
        return context.getSystemService(Context.LOCATION_SERVICE) != null ? 0 : 1;
    }

    public static Dialog a(int status, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Location services are unavailable (status " + status + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
