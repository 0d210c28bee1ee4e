/*
 * An EditText that reads a fontname attribute from its layout. It applies a bundled font when the
 * name matches one of two font string resources. Both matching names load the same asset. Any
 * other name gives a null typeface, which setTypeface takes as the default font.
 */
package com.example.brahmostech.whatsapplocker.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.ui.util.TypefaceCache;

import com.chatlock.bizness.R;

public class CustomEditText extends androidx.appcompat.widget.AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs);
    }

    public final void applyFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Read from the android namespace with NORMAL as the default; resolveTypeface accepts it
        // but does not use it.
        int textStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                "textStyle", Typeface.NORMAL);
        // Null when the layout sets no font name, which resolveTypeface treats as any other name.
        String fontName = typedArray.getString(R.styleable.CustomFontTextView_fontname);
        Typeface customFont = resolveTypeface(context, fontName, textStyle);
        setTypeface(customFont);
        // Recycled only after the font name has been read, because a typed array must not be used
        // after recycling.
        typedArray.recycle();
    }

    public final Typeface resolveTypeface(Context context, String fontName, int textStyle) {
        if (context.getString(R.string.font_sf_display_regular).equals(fontName)) {
            return TypefaceCache.loadTypeface("fonts/JockeyOne.otf", context);
        } else if (context.getString(R.string.font_sf_text_regular).equals(fontName)) {
            return TypefaceCache.loadTypeface("fonts/JockeyOne.otf", context);
        }
        return null;
    }
}
