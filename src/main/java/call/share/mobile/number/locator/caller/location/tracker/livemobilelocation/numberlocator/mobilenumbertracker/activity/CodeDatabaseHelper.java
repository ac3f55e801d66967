/*
 * Serves lookups from a prebuilt SQLite file, codedata.db, that is copied from the app assets into
 * the app's databases directory instead of being built by SQL, which is why onCreate and onUpgrade
 * do nothing. createDatabase puts the file in place and openDatabase opens it into the public
 * database field. Each query method reopens that field first and then queries the helper's own
 * connection, and close releases both.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CodeDatabaseHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database = null;
    private final Context context;
    /**
     * Static, so each new helper overwrites the path for every instance; it always ends in a slash
     * so the file name can be appended.
     */
    @SuppressLint({"SdCardPath"})
    private static String databasePath;

    /**
     * On API 17 and up the directory comes from the application's dataDir; older releases build
     * /data/data/<package>/databases/ from the package name. The helper is registered as version 1
     * with no cursor factory.
     */
    public CodeDatabaseHelper(Context contexts) {
        super(contexts, "codedata.db", null, 1);
        context = contexts;
        StringBuilder append;
        if (Build.VERSION.SDK_INT >= 17) {
            append = new StringBuilder();
            append.append(context.getApplicationInfo().dataDir);
            append.append("/databases/");
            databasePath = append.toString();
            return;
        }
        append = new StringBuilder();
        append.append("/data/data/");
        append.append(context.getPackageName());
        append.append("/databases/");
        databasePath = append.toString();
    }

    /**
     * Copies in 600-byte chunks until read returns 0 or -1. For example, a 1500-byte asset is
     * written as 600, 600 and 300 bytes, and then both streams are flushed and closed.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream myInput = context.getAssets().open("codedata.db");
        OutputStream myOutput = new FileOutputStream(databasePath + "codedata.db");
        byte[] buffer = new byte[600];
        while (true) {
            int length = myInput.read(buffer);
            if (length > 0) {
                myOutput.write(buffer, 0, length);
            } else {
                myOutput.flush();
                myOutput.close();
                myInput.close();
                return;
            }
        }
    }

    /**
     * getReadableDatabase runs first so that the databases directory and the helper's file exist;
     * the asset copy then overwrites that file on every call. Any copy failure is rethrown as an
     * Error.
     */
    public void createDatabase() throws IOException {
        getReadableDatabase();
        try {
            copyDatabaseFromAssets();
        } catch (IOException e) {
            throw new Error("Error copying databse");
        }
    }

    public Cursor queryPincode(String str) {
        openDatabase();
        // The query runs on the helper's connection, not on the database field opened just above,
        // and the same string is matched against both the pincode and the city column.
        return getReadableDatabase().rawQuery("SELECT * FROM pincode WHERE area_pincode = ? or area_city = ?",
                new String[]{str, str});
    }

    public void openDatabase() {
        StringBuilder sb = new StringBuilder();
        sb.append(databasePath);
        sb.append("codedata.db");
        // The handle this replaces is closed first, so repeated calls keep one open.
        if (database != null) {
            database.close();
        }
        // Flag 0 is OPEN_READWRITE.
        database = SQLiteDatabase.openDatabase(sb.toString(), null, 0);
    }

    public Cursor queryVehicleCode(String query) {
        openDatabase();
        return getWritableDatabase().rawQuery("SELECT * FROM vehiclecode WHERE vehicle_code = ? or vehicle_city = ?",
                new String[]{query, query});
    }

    @Override
    public synchronized void close() {
        SQLiteDatabase db = database;
        if (db != null) {
            db.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Turns off write-ahead logging only for the connections the helper itself opens.
     */
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
