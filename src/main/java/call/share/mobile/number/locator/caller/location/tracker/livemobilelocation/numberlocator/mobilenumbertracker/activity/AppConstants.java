/*
 * A single static, mutable string, value, which stays null until some caller assigns it.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity;

public class AppConstants {
    public static String value;
}
