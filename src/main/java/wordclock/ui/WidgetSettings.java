package wordclock.ui;

import android.content.ContentValues;
import android.content.Context;

public class WidgetSettings {
    public int id;
    public int widgetId;
    public long createdOn;
    public String description, flag, albumName, imageName, imagePath, actionOnClick, textItself;
    public int frame1Enabled, frame1Color, frame1Radious, frame1Width;
    public int frame2Enabled, frame2Color, frame2Radious, frame2Width;
    public int frame3Enabled, frame3Color, frame3Radious, frame3Width;
    public int alignment, backColor, textColor, fontIndex, gravity, isBackTransparent, isBold, isNoAction;
    public int shadowColor, shadowRadious, shadowX, shadowY, textSize, isShadowEnable, isStrokeEnable, strokeColor;

    public static WidgetSettings getByWidgetId(int widgetId, Context context) {
        return null;
    }

    public static WidgetSettings getById(int id, Context context) {
        return null;
    }

    public static void update(ContentValues values, int rowId, Context context) {
    }

    public String getDescription() {
        return description;
    }
}
