/*
 * Text view that sets the bundled antonio_regular.ttf typeface right after each of its three
 * constructors, covering creation from code and from XML.
 */
package com.draletro.wordclockfree;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.ui.TypefaceLoader;

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    /**
     * Final so that the call made from the constructors always reaches this body and never a
     * subclass override.
     */
    public final void applyFont(Context context) {
        Typeface myTypeface = TypefaceLoader.loadTypeface("antonio_regular.ttf", context);
        setTypeface(myTypeface);
    }
}
