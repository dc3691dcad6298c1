/*
 * Wraps a single table in the app's SQLite file. The constructor opens the database through a
 * helper and creates the table from parallel arrays of column names and types. find, insert and
 * delete then work on that table, matching rows by one column's value. Instances for different
 * tables share the same database file.
 */
package wl.app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One table of the app's database, created on first use with an autoincrement id column before
 * the given columns. mDH is the open database for the callers' own queries.
 */
public class MySQ {
    private static final String DB_NAME = "wlcar.db";
    public SQLiteDatabase mDH;
    private final String table;

    public MySQ(String table, String[] cols, String[] types, Context context) {
        this.table = table;
        // The application context keeps the database from holding an Activity. Opening it writable
        // creates the file on first use.
        mDH = new Helper(context.getApplicationContext()).getWritableDatabase();
        // For example, table "hist" with cols {"name"} and types {"TEXT"} gives: CREATE TABLE IF
        // NOT EXISTS hist (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT). types must be at
        // least as long as cols.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < cols.length; i++) {
            sql.append(", ").append(cols[i]).append(' ').append(types[i]);
        }
        mDH.execSQL(sql.append(')').toString());
    }

    public Cursor find(String col, String value) {
        // Rows come back newest first by id, and the caller closes the returned cursor.
        return mDH.query(table, null, col + " = ?", new String[]{value}, null, null, "id desc");
    }

    public void insert(ContentValues values) {
        mDH.insert(table, null, values);
    }

    public void delete(String col, String value) {
        mDH.delete(table, col + " = ?", new String[]{value});
    }

    /**
     * The helper creates no tables; each MySQ constructor creates its own table.
     */
    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
