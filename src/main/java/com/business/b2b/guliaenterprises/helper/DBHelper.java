/*
 * SQLite store for operator rows (name, code, type) kept in one table of a version-1 database. The
 * table has no key, so inserting the same operator twice stores two rows; calling
 * deleteExistingOperator() before reinserting keeps one copy of each. getOperators(type) reads
 * back the rows of a single type, sorted by name.
 */
package com.business.b2b.guliaenterprises.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.business.b2b.guliaenterprises.pojo.operator.OperatorData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the operator list a payment screen last loaded, for OperatorActivity to offer.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "operators.db";
    private static final String TABLE_OPERATOR = "operator";

    public DBHelper(Context context) {
        // Version 1; raising this number makes SQLiteOpenHelper run onUpgrade, which drops every
        // stored operator.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_OPERATOR + " (name TEXT, code TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades discard all rows and recreate the empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR);
        onCreate(db);
    }

    public void deleteExistingOperator() {
        // A null where clause deletes every row, of every type.
        getWritableDatabase().delete(TABLE_OPERATOR, null, null);
    }

    public void insertOperator(OperatorData operator) {
        ContentValues values = new ContentValues();
        values.put("name", operator.getOperatorName());
        values.put("code", operator.getOperatorCode());
        values.put("type", operator.getOperatorType());
        // With no key or unique constraint, a repeated insert adds a duplicate row.
        getWritableDatabase().insert(TABLE_OPERATOR, null, values);
    }

    public List<OperatorData> getOperators(String type) {
        List<OperatorData> operators = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_OPERATOR, new String[]{"name", "code", "type"},
                "type = ?", new String[]{type}, null, null, "name");
        try {
            while (cursor.moveToNext()) {
                // Column indices 0 to 2 follow the projection order: name, code, type.
                operators.add(new OperatorData(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closed in finally, so a failing row read still releases the cursor.
            cursor.close();
        }
        return operators;
    }
}
