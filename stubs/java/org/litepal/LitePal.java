// Stand-in for LitePal, which is not served here: just the members this app uses. Each model class
// gets a table in the app's SQLite database, one row a record (the record as JSON), so records stay
// across restarts.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The database with the class's table ready; the caller closes it. */
    public static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = appContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, record TEXT NOT NULL)");
        return db;
    }

    /** Every saved record of the class, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> records = new ArrayList<>();
        SQLiteDatabase db = database(modelClass);
        try (Cursor cursor = db.rawQuery("SELECT record FROM " + modelClass.getSimpleName() + " ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                records.add(new Gson().fromJson(cursor.getString(0), modelClass));
            }
        } finally {
            db.close();
        }
        return records;
    }
}
