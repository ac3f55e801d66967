/*
 * Reads the truecall table from codedata.db through a CodeDatabaseHelper. createDatabase copies
 * the asset file into place, and openDatabase must then run to set the database field before
 * queryTrueCall can be used. Both setup methods return this, so the calls can be chained.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TrueCallDao {

    CodeDatabaseHelper helper;
    SQLiteDatabase database;
    public TrueCallDao(Context context) {
        helper = new CodeDatabaseHelper(context);
    }

    public Cursor queryTrueCall(String number,String countryCode) {

        try {
            // The cursor is moved to its first row before it is returned, so callers read that row
            // directly. With no match, moveToNext returns false and there is nothing to read.
            Cursor cursor = database.rawQuery("select  *  from truecall where number=? and countrycode=?",
                    new String[]{number, countryCode});
            if(cursor!=null) {
                cursor.moveToNext();
            }
            return cursor;
        } catch (Exception e) {
            Log.e("ccc","getTestData >>"+e.toString());
            throw e;
        }
    }


    public TrueCallDao createDatabase() {
        try {
            helper.createDatabase();
        } catch (Exception e) {
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    public TrueCallDao openDatabase() {
        try {

            helper.openDatabase();
            // helper.close shuts the handle opened just above, and the field is then filled from
            // the helper's own connection.
            helper.close();

            database = helper.getReadableDatabase();
            return this;
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

}
