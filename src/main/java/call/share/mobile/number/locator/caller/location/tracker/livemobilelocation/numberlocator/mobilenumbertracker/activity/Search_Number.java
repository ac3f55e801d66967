/*
 * Takes a number and a country code and shows the name and location found for them, or a not-found
 * message. Each search click checks the number, opens the database through TrueCallDao, and copies
 * the name and location columns into the two text views. The cursor is closed afterwards. The back
 * icon finishes the screen.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;

/**
 * Caller tracker: looks a number and its country code up in the truecall table.
 */
public class Search_Number extends AppCompatActivity {
    EditText numberInput;
    EditText countryCodeInput;
    TextView nameText;
    TextView locationText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_number);
        numberInput = findViewById(R.id.edtNumber);
        countryCodeInput = findViewById(R.id.edtCountryCode);
        nameText = findViewById(R.id.txtName);
        locationText = findViewById(R.id.txtLocation);
        findViewById(R.id.btnSearchNumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the number is required. It is trimmed first, so an entry of spaces counts
                // as empty and stops with a toast before any query.
                String number = numberInput.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new DAO is built on every search. The country code is passed trimmed and may
                // be empty.
                Cursor cursor = new TrueCallDao(Search_Number.this).createDatabase().openDatabase()
                        .queryTrueCall(number, countryCodeInput.getText().toString().trim());
                if (cursor.getCount() == 0) {
                    nameText.setText("Number not found");
                    // The location is cleared so an earlier result doesn't stay next to the
                    // not-found text. For example, after 100 finds a match, 12345 leaves the
                    // location empty.
                    locationText.setText("");
                } else {
                    nameText.setText(cursor.getString(cursor.getColumnIndex("name")));
                    locationText.setText(cursor.getString(cursor.getColumnIndex("location")));
                }
                // Closed on both branches, since every click opens a fresh cursor.
                cursor.close();
            }
        });
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
