/*
 * A TextView that sets its typeface from a custom "fontname" XML attribute when inflated, and
 * again when setFontName is called. Both constructors call applyFontAttributes, which reads that
 * attribute and the android textStyle value and passes them to resolveTypeface. resolveTypeface
 * loads a font asset through TypefaceCache.
 */
package com.quaritec.lockscreen.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.StringResources;
import app.ui.util.TypefaceCache;

import com.chatlock.bizness.R;

public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontAttributes(context, attrs);
    }

    /**
     * Reads fontName before the TypedArray is recycled; recycle must come last because the array
     * cannot be used after it.
     */
    public final void applyFontAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String fontName = typedArray.getString(R.styleable.CustomFontTextView_fontname);
        int textStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
        setTypeface(resolveTypeface(context, fontName, textStyle));
        typedArray.recycle();
    }

    /**
     * Compares the name against two string resources; every branch, including the fallback for a
     * null or unknown name, loads the same font asset. A null fontName simply fails both equals
     * checks.
     */
    public final Typeface resolveTypeface(Context context, String fontName, int textStyle) {
        if (context.getString(StringResources.font_sf_display_regular).equals(fontName)) {
            return TypefaceCache.loadTypeface("fonts/JockeyOne.otf", context);
        } else if (context.getString(StringResources.font_sf_text_regular).equals(fontName)) {
            return TypefaceCache.loadTypeface("fonts/JockeyOne.otf", context);
        } else {
            return TypefaceCache.loadTypeface("fonts/JockeyOne.otf", context);
        }
    }

    /**
     * Passes Typeface.NORMAL as the style, since no attribute set is available at this point.
     */
    public void setFontName(String fontName) {
        setTypeface(resolveTypeface(getContext(), fontName, Typeface.NORMAL));
    }
}
