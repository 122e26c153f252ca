/*
 * Text view that applies the bundled caviar_dreams_bold.ttf typeface after each standard
 * constructor, whether the view is created in code or inflated from XML.
 */
package com.draletro.wordclockfree;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.ui.TypefaceLoader;

public class CaviarFontTextView extends AppCompatTextView {
    public CaviarFontTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public CaviarFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CaviarFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    /**
     * Kept final since it runs from the constructors, where an overriding subclass method would
     * see an unfinished object.
     */
    public final void applyFont(Context context) {
        Typeface myTypeface = TypefaceLoader.loadTypeface("caviar_dreams_bold.ttf", context);
        setTypeface(myTypeface);
    }
}
