/*
 * Holds one row of the widget settings table as public fields. first() queries
 * WidgetContentProvider through the content resolver and copies every column into a new object.
 * update() writes ContentValues back by row id. The int flags are on only at 1, which is how
 * drawWidget and TextWidget test them.
 */
package wordclock.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.draletro.wordclockfree.data.WidgetContentProvider;

/**
 * One widget settings row of WidgetContentProvider; id is the row id.
 */
public class WidgetSettings {
    public int id;
    /**
     * The home-screen widget id; TextWidget looks rows up by it.
     */
    public int widgetId;
    public long createdOn;
    public String description, flag, albumName, imageName, imagePath, actionOnClick, textItself;
    public int frame1Enabled, frame1Color, frame1Radious, frame1Width;
    public int frame2Enabled, frame2Color, frame2Radious, frame2Width;
    public int frame3Enabled, frame3Color, frame3Radious, frame3Width;
    public int alignment, backColor, textColor, fontIndex, gravity, isBackTransparent, isBold, isNoAction;
    public int shadowColor, shadowRadious, shadowX, shadowY, textSize, isShadowEnable, isStrokeEnable, strokeColor;

    /**
     * If several rows share a widget id, the lowest _id wins because first sorts by _id.
     */
    public static WidgetSettings getByWidgetId(int widgetId, Context context) {
        return first("widgetId=?", widgetId, context);
    }

    public static WidgetSettings getById(int id, Context context) {
        return first("_id=?", id, context);
    }

    /**
     * Matches on the row id, not the widget id; the count of changed rows is dropped.
     */
    public static void update(ContentValues values, int rowId, Context context) {
        context.getContentResolver().update(WidgetContentProvider.CONTENT_URI, values, "_id=?",
                new String[]{String.valueOf(rowId)});
    }

    public String getDescription() {
        return description;
    }

    /** The first row where the column equals the value, or null when there is none. */
    public static WidgetSettings first(String selection, int value, Context context) {
        // The value is bound to the ? in the selection as a string, with rows sorted by _id
        // ascending.
        Cursor cursor = context.getContentResolver().query(WidgetContentProvider.CONTENT_URI, null, selection,
                new String[]{String.valueOf(value)}, "_id");
        // ContentResolver.query returns null when the provider cannot be reached.
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result gives null; the finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            WidgetSettings settings = new WidgetSettings();
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so one
            // absent column fails the whole read.
            settings.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            settings.widgetId = cursor.getInt(cursor.getColumnIndexOrThrow("widgetId"));
            settings.createdOn = cursor.getLong(cursor.getColumnIndexOrThrow("createdon"));
            settings.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
            settings.flag = cursor.getString(cursor.getColumnIndexOrThrow("flag"));
            settings.albumName = cursor.getString(cursor.getColumnIndexOrThrow("albumName"));
            settings.imageName = cursor.getString(cursor.getColumnIndexOrThrow("imageName"));
            settings.imagePath = cursor.getString(cursor.getColumnIndexOrThrow("imagePath"));
            settings.actionOnClick = cursor.getString(cursor.getColumnIndexOrThrow("actionOnClick"));
            settings.textItself = cursor.getString(cursor.getColumnIndexOrThrow("textItself"));
            settings.frame1Enabled = cursor.getInt(cursor.getColumnIndexOrThrow("frame1Enabled"));
            settings.frame1Color = cursor.getInt(cursor.getColumnIndexOrThrow("frame1Color"));
            settings.frame1Radious = cursor.getInt(cursor.getColumnIndexOrThrow("frame1Radious"));
            settings.frame1Width = cursor.getInt(cursor.getColumnIndexOrThrow("frame1Width"));
            settings.frame2Enabled = cursor.getInt(cursor.getColumnIndexOrThrow("frame2Enabled"));
            settings.frame2Color = cursor.getInt(cursor.getColumnIndexOrThrow("frame2Color"));
            settings.frame2Radious = cursor.getInt(cursor.getColumnIndexOrThrow("frame2Radious"));
            settings.frame2Width = cursor.getInt(cursor.getColumnIndexOrThrow("frame2Width"));
            settings.frame3Enabled = cursor.getInt(cursor.getColumnIndexOrThrow("frame3Enabled"));
            settings.frame3Color = cursor.getInt(cursor.getColumnIndexOrThrow("frame3Color"));
            settings.frame3Radious = cursor.getInt(cursor.getColumnIndexOrThrow("frame3Radious"));
            settings.frame3Width = cursor.getInt(cursor.getColumnIndexOrThrow("frame3Width"));
            settings.alignment = cursor.getInt(cursor.getColumnIndexOrThrow("alignment"));
            settings.backColor = cursor.getInt(cursor.getColumnIndexOrThrow("backColor"));
            settings.textColor = cursor.getInt(cursor.getColumnIndexOrThrow("textColor"));
            settings.fontIndex = cursor.getInt(cursor.getColumnIndexOrThrow("fontIndex"));
            settings.gravity = cursor.getInt(cursor.getColumnIndexOrThrow("gravity"));
            settings.isBackTransparent = cursor.getInt(cursor.getColumnIndexOrThrow("isBackTransparent"));
            settings.isBold = cursor.getInt(cursor.getColumnIndexOrThrow("isBold"));
            settings.isNoAction = cursor.getInt(cursor.getColumnIndexOrThrow("isNoAction"));
            settings.shadowColor = cursor.getInt(cursor.getColumnIndexOrThrow("shadowColor"));
            settings.shadowRadious = cursor.getInt(cursor.getColumnIndexOrThrow("shadowRadious"));
            settings.shadowX = cursor.getInt(cursor.getColumnIndexOrThrow("shadowX"));
            settings.shadowY = cursor.getInt(cursor.getColumnIndexOrThrow("shadowY"));
            // The column is "textsize" in lowercase, while the field is textSize.
            settings.textSize = cursor.getInt(cursor.getColumnIndexOrThrow("textsize"));
            settings.isShadowEnable = cursor.getInt(cursor.getColumnIndexOrThrow("isShadowEnable"));
            settings.isStrokeEnable = cursor.getInt(cursor.getColumnIndexOrThrow("isStrokeEnable"));
            settings.strokeColor = cursor.getInt(cursor.getColumnIndexOrThrow("strokeColor"));
            return settings;
        } finally {
            // Closing here covers every path out of the try: the empty result, the filled object
            // and an exception.
            cursor.close();
        }
    }
}
