/*
 * Shows a titled list of code strings, one row per entry of a string-array resource, and closes
 * when the back icon is clicked. A subclass sets title and codes in its constructor, which runs
 * before onCreate reads both fields.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;

/**
 * Lists the STD codes, one list_item row each; ISDCodesActivity lists the ISD codes the same way.
 */
public class STDCodes_Activity extends AppCompatActivity {
    /**
     * Read only in onCreate, so changing it after creation does not reach the screen.
     */
    protected String title = "STD Codes";
    protected int codes = R.array.std_codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codes);
        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        ((ListView) findViewById(R.id.list_codes)).setAdapter(new ArrayAdapter<>(this, R.layout.list_item, getResources().getStringArray(codes)));
    }

    public void onClick(View view) {
        // Views with any other id are ignored; only the back icon finishes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
