/*
 * Text view that swaps in the bundled antonio_bold.ttf typeface after each of the three standard
 * constructors, so views built in code or inflated from XML get the same font.
 */
package com.draletro.wordclockfree;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.ui.TypefaceLoader;

public class BoldFontTextView extends AppCompatTextView {
    public BoldFontTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public BoldFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public BoldFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    /**
     * Final because every constructor calls it, so no subclass override can run on a half-built
     * view.
     */
    public final void applyFont(Context context) {
        Typeface myTypeface = TypefaceLoader.loadTypeface("antonio_bold.ttf", context);
        setTypeface(myTypeface);
    }
}
