// Stand-in for LitePal, which is not served here: a model class extends this to be saved.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Adds this record to its class's table; true when the row was written. */
    public boolean save() {
        SQLiteDatabase db = LitePal.database(getClass());
        try {
            ContentValues values = new ContentValues();
            values.put("record", new Gson().toJson(this));
            return db.insert(getClass().getSimpleName(), null, values) != -1;
        } finally {
            db.close();
        }
    }
}
