/*
 * Reuses the STD code screen unchanged. Only the title and the string-array resource are replaced,
 * before the inherited onCreate reads them.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;

/**
 * Lists the ISD (country calling) codes.
 */
public class ISDCodesActivity extends STDCodes_Activity {
    public ISDCodesActivity() {
        title = "ISD Codes";
        codes = R.array.isd_codes;
    }
}
