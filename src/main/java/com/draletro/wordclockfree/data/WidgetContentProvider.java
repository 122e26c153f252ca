/*
 * Stores widget settings in the single table "widgets" of widgets.db through DatabaseHelper and
 * exposes them as a content provider. WidgetSettings reads and writes it through the content
 * resolver with CONTENT_URI. Every method ignores the uri argument and hands selection and values
 * straight to SQLiteDatabase.
 */
package com.draletro.wordclockfree.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The widget settings rows: one SQLite table, one row per placed widget. Every uri works on the
 * whole table with the selection given; insert gives the new row's uri.
 */
public class WidgetContentProvider extends ContentProvider {
    /**
     * Must equal the authority declared for this provider in the manifest, or the resolver cannot
     * find it.
     */
    public static final String AUTHORITY = "com.draletro.wordclockfree.data.WidgetContentProvider";
    public static final String TABLE = "widgets";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

    public DatabaseHelper databaseHelper;

    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            // Schema version 1; onCreate runs only when the file doesn't exist yet.
            super(context, "widgets.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // WidgetSettings.first reads these columns by name with getColumnIndexOrThrow, so
            // renaming one here breaks every read. Note the lowercase "createdon" and "textsize".
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, createdon INTEGER,"
                    + " description TEXT, flag TEXT, albumName TEXT, widgetId INTEGER, frame1Radious INTEGER,"
                    + " frame1Color INTEGER, frame1Enabled INTEGER, frame2Radious INTEGER, frame2Color INTEGER,"
                    + " frame2Enabled INTEGER, frame3Radious INTEGER, frame3Color INTEGER, frame3Enabled INTEGER,"
                    + " frame1Width INTEGER, frame2Width INTEGER, frame3Width INTEGER, imageName TEXT, imagePath TEXT,"
                    + " actionOnClick TEXT, alignment INTEGER, backColor INTEGER, textColor INTEGER, fontIndex INTEGER,"
                    + " gravity INTEGER, isBackTransparent INTEGER, isBold INTEGER, isNoAction INTEGER, textItself TEXT,"
                    + " shadowColor INTEGER, shadowRadious INTEGER, shadowX INTEGER, shadowY INTEGER, textsize INTEGER,"
                    + " isShadowEnable INTEGER, isStrokeEnable INTEGER, strokeColor INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens or creates the file only on the first getReadableDatabase or
        // getWritableDatabase call, not here.
        databaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored; the query always runs on the whole table, with no grouping, and uses
        // the caller's selection and order.
        return databaseHelper.getReadableDatabase().query(TABLE, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports the directory MIME type, since the provider has no single-row paths.
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + TABLE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, so the returned uri then ends in /-1.
        long rowId = databaseHelper.getWritableDatabase().insert(TABLE, null, values);
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row; the result is the number of rows removed.
        return databaseHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // As with delete, a null selection applies the values to every row; the result is the
        // count changed.
        return databaseHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }
}
