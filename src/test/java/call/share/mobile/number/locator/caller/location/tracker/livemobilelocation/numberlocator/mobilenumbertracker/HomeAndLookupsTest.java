/*
 * Robolectric tests that build the home screen, follow each tile to its screen, and check the
 * lookup screens' results, toasts, title font and back icons. Each test starts from a freshly
 * built home activity. open clicks a tile through Screens, checks the class named by the captured
 * intent, and builds that screen from the same intent. search drives the autocomplete lookups and
 * can simulate picking an entry from the suggestion list. Every build is followed by Screens.idle
 * before anything is checked.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.CodeDatabaseHelper;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.ISDCodesActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.LocationDetails;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.MainActivity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.PINCode_Activity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.STDCodes_Activity;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.Search_Number;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.TextViewCustom;
import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity.VehicleCode_Activity;

@RunWith(RobolectricTestRunner.class)
public class HomeAndLookupsTest {
    /**
     * Replaced by openHome before every test, so no test clicks tiles on another test's home
     * screen.
     */
    MainActivity home;

    @Before
    public void openHome() {
        // setup runs create, start, postCreate, resume and visible, so the screen is fully up
        // before any tile is clicked.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
    }

    /** Opens the screen of a home tile, as the home screen starts it. */
    private <T extends Activity> T open(int tile, Class<T> screen) {
        // Screens.click returns the intent the click started, or null when it started none. A
        // wrong tile fails on the class name here, before anything is built.
        Intent intent = Screens.click(home, tile);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the captured intent, so it gets the same extras the home screen
        // put in.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.idle();
        return activity;
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        // The code database file is expected to exist once home has been set up.
        assertTrue(home.getDatabasePath("codedata.db").exists());
        int[] tiles = {R.id.caller_tracker, R.id.btn_std, R.id.btn_isd, R.id.btn_pin, R.id.btn_vehical, R.id.caller_currentlocation};
        Class<?>[] screens = {Search_Number.class, STDCodes_Activity.class, ISDCodesActivity.class, PINCode_Activity.class,
                VehicleCode_Activity.class, LocationDetails.class};
        for (int i = 0; i < tiles.length; i++) {
            // tiles and screens are parallel arrays: index i of one pairs with index i of the
            // other.
            assertEquals(screens[i].getName(), Screens.click(home, tiles[i]).getComponent().getClassName());
        }
        // These two tiles start no activity, so click returns null.
        assertNull(Screens.click(home, R.id.btn_device_info));
        assertNull(Screens.click(home, R.id.btn_sim_info));
    }

    /** Types text in the field, picks it from the suggestions (an array) when picked, and searches. */
    private static void search(Activity screen, int field, int array, int button, String text, boolean picked) {
        // The field must be an AutoCompleteTextView, or this assignment's cast fails.
        AutoCompleteTextView input = screen.findViewById(field);
        input.setText(text);
        if (picked) {
            // A detached ListView over the same string array, so the parent passed to onItemClick
            // holds the entries the screen would offer as suggestions.
            ListView suggestions = new ListView(screen);
            String[] items = screen.getResources().getStringArray(array);
            suggestions.setAdapter(new ArrayAdapter<>(screen, R.layout.list_item, items));
            // The text's index in the array, or -1 if it is absent. The same value is passed as
            // both the position and the id.
            int position = Arrays.asList(items).indexOf(text);
            ((AdapterView.OnItemClickListener) screen).onItemClick(suggestions, null, position, position);
        }
        // The field is focused on the view and reported as the activity's current focus, so code
        // that asks for the focused view finds this field.
        input.requestFocus();
        shadowOf(screen).setCurrentFocus(input);
        Screens.click(screen, button);
    }

    private static String text(Activity screen, int id) {
        // The id must name a TextView. Its text is read as a plain String so assertEquals compares
        // contents.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void pinCodeLookup() throws Exception {
        PINCode_Activity pin = open(R.id.btn_pin, PINCode_Activity.class);
        // The native ad card is expected to be hidden on this screen.
        assertEquals(View.GONE, pin.findViewById(R.id.cv_native_ad).getVisibility());
        // Empty text gets the empty-input toast before any check against the list.
        search(pin, R.id.searchPIN, R.array.pincode, R.id.btnSearchPIN, "", false);
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        // A valid code that is typed but not picked from the list is rejected, and the detail
        // panel stays hidden.
        search(pin, R.id.searchPIN, R.array.pincode, R.id.btnSearchPIN, "110001", false);
        assertEquals("Please Select Valid Value From List!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pin.findViewById(R.id.ll_pindetails).getVisibility());

        // Picking the entry shows the panel, filled with that PIN's place, district and state.
        search(pin, R.id.searchPIN, R.array.pincode, R.id.btnSearchPIN, "110001", true);
        assertEquals(View.VISIBLE, pin.findViewById(R.id.ll_pindetails).getVisibility());
        assertEquals("110001", text(pin, R.id.txtPIN));
        assertEquals("Connaught Place", text(pin, R.id.txtPINCity));
        assertEquals("New Delhi", text(pin, R.id.txtDist));
        assertEquals("Delhi", text(pin, R.id.txtPINState));
        // dbHelper is private, so reflection reads it to keep hold of the database handle from the
        // first lookup.
        Field helper = PINCode_Activity.class.getDeclaredField("dbHelper");
        helper.setAccessible(true);
        SQLiteDatabase previous = ((CodeDatabaseHelper) helper.get(pin)).database;
        // A second lookup, picked by place name here, must close the handle the first one opened,
        // as isOpen checks below.
        search(pin, R.id.searchPIN, R.array.pincode, R.id.btnSearchPIN, "Fort", true);
        assertEquals("400001", text(pin, R.id.txtPIN));
        assertEquals("Maharashtra", text(pin, R.id.txtPINState));
        assertFalse(previous.isOpen());
    }

    @Test
    public void vehicleCodeLookup() {
        VehicleCode_Activity rto = open(R.id.btn_vehical, VehicleCode_Activity.class);
        assertEquals(View.GONE, rto.findViewById(R.id.cv_native_ad).getVisibility());
        // Same flow as the PIN lookup: unpicked text gets the list toast, a picked code fills the
        // panel, and a picked place name resolves to its code.
        search(rto, R.id.searchRTO, R.array.rto_vehicle, R.id.btnSearchRTO, "DL-01", false);
        assertEquals("Please Select Valid Value From List!", ShadowToast.getTextOfLatestToast());
        search(rto, R.id.searchRTO, R.array.rto_vehicle, R.id.btnSearchRTO, "DL-01", true);
        assertEquals(View.VISIBLE, rto.findViewById(R.id.ll_detailsvehicles).getVisibility());
        assertEquals("DL-01", text(rto, R.id.txtRTO));
        assertEquals("Mall Road, Delhi", text(rto, R.id.txtCityName));
        search(rto, R.id.searchRTO, R.array.rto_vehicle, R.id.btnSearchRTO, "Jaipur", true);
        assertEquals("RJ-14", text(rto, R.id.txtRTO));
    }

    @Test
    public void callerTrackerLookup() {
        Search_Number tracker = open(R.id.caller_tracker, Search_Number.class);
        // Searching with the number field still empty gives the empty-input toast.
        Screens.click(tracker, R.id.btnSearchNumber);
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        EditText number = tracker.findViewById(R.id.edtNumber);
        // A number present in the table fills both name and location.
        number.setText("100");
        Screens.click(tracker, R.id.btnSearchNumber);
        assertEquals("Police", text(tracker, R.id.txtName));
        assertEquals("India", text(tracker, R.id.txtLocation));
        // An unknown number shows the not-found text and clears the location left by the previous
        // search.
        number.setText("12345");
        Screens.click(tracker, R.id.btnSearchNumber);
        assertEquals("Number not found", text(tracker, R.id.txtName));
        assertEquals("", text(tracker, R.id.txtLocation));
    }

    @Test
    public void codeListsAndTitleFont() {
        STDCodes_Activity std = open(R.id.btn_std, STDCodes_Activity.class);
        ListView list = std.findViewById(R.id.list_codes);
        // The STD array is expected to hold ten entries, the first for Delhi.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Delhi - 011", list.getAdapter().getItem(0));
        assertEquals("STD Codes", text(std, R.id.txtTitle));
        // open returns the type of its Class argument, and the ISD screen is held through its STD
        // superclass type.
        STDCodes_Activity isd = open(R.id.btn_isd, ISDCodesActivity.class);
        assertEquals("India - +91", ((ListView) isd.findViewById(R.id.list_codes)).getAdapter().getItem(0));
        assertEquals("ISD Codes", text(isd, R.id.txtTitle));

        // The title is a TextViewCustom whose typeface must equal the same font file loaded
        // directly from assets.
        TextViewCustom title = isd.findViewById(R.id.txtTitle);
        Typeface font = title.getTypeface();
        assertEquals(Typeface.createFromAsset(isd.getAssets(), "fonts/DejaVuSans-Bold.ttf"), font);
        // A missing font makes setCustomFont return false and must leave the previous typeface in
        // place, which assertSame checks by identity.
        assertFalse(title.setCustomFont(isd, "fonts/missing.ttf"));
        assertSame(font, title.getTypeface());
    }

    @Test
    public void backIconsCloseTheirScreens() {
        int[] tiles = {R.id.caller_tracker, R.id.btn_std, R.id.btn_isd, R.id.btn_pin, R.id.btn_vehical};
        Class<?>[] screens = {Search_Number.class, STDCodes_Activity.class, ISDCodesActivity.class, PINCode_Activity.class,
                VehicleCode_Activity.class};
        for (int i = 0; i < tiles.length; i++) {
            // asSubclass turns the Class<?> into a Class of Activity so it fits open's type
            // parameter.
            Activity screen = open(tiles[i], screens[i].asSubclass(Activity.class));
            Screens.click(screen, R.id.iv_back);
            // isFinishing turns true once the screen's back handler has called finish.
            assertTrue(screen.isFinishing());
        }
    }
}
