/*
 * A TextView that applies a bundled font when it is inflated from a layout and again when
 * setFontName is called. The fontname attribute is checked against two font string resources.
 * However, every branch of resolveTypeface loads the same asset, so any name produces the same
 * font.
 */
package com.example.brahmostech.whatsapplocker.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.ui.util.TypefaceCache;

import com.chatlock.bizness.R;

public class CustomFontTextView extends androidx.appcompat.widget.AppCompatTextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs);
    }

    public final void applyFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // The android textStyle value is read and passed along, but resolveTypeface does not use
        // it.
        int textStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                "textStyle", Typeface.NORMAL);
        // Null when the layout sets no font name; resolveTypeface then takes its fallback branch.
        String fontName = typedArray.getString(R.styleable.CustomFontTextView_fontname);
        Typeface customFont = resolveTypeface(context, fontName, textStyle);
        setTypeface(customFont);
        typedArray.recycle();
    }

    public final Typeface resolveTypeface(Context context, String fontName, int textStyle) {
        if (context.getString(R.string.font_sf_display_regular).equals(fontName)) {
            return TypefaceCache.loadTypeface("fonts/JockeyOne.otf", context);
        } else if (context.getString(R.string.font_sf_text_regular).equals(fontName)) {
            return TypefaceCache.loadTypeface("fonts/JockeyOne.otf", context);
        } else {
            return TypefaceCache.loadTypeface("fonts/JockeyOne.otf", context);
        }
    }

    /**
     * Lets code change the font after inflation; the text style is passed as NORMAL.
     */
    public void setFontName(String fontName) {
        Typeface customFont = resolveTypeface(getContext(), fontName, Typeface.NORMAL);
        setTypeface(customFont);
    }
}
