package com.quaritec.lockscreen.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.font.FontLoader;
import app.resources.StringResources;
import app.resources.StyleResources;

public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontAttributes(context, attrs);
    }

    public final void applyFontAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleResources.CustomFontTextView);
        String fontName = a.getString(StyleResources.CustomFontTextView_fontname);
        int typeface = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0);
        setTypeface(resolveTypeface(context, fontName, typeface));
        a.recycle();
    }

    public final Typeface resolveTypeface(Context context, String fontName, int textStyle) {
        if (fontName.contentEquals(context.getString(StringResources.font_sf_display_regular))) {
            return FontLoader.loadAsset("fonts/JockeyOne.otf", context);
        } else if (fontName.contentEquals(context.getString(StringResources.font_sf_text_regular))) {
            return FontLoader.loadAsset("fonts/JockeyOne.otf", context);
        } else {
            return FontLoader.loadAsset("fonts/JockeyOne.otf", context);
        }
    }

    public void setFontName(String fontName) {
        setTypeface(resolveTypeface(getContext(), fontName, Typeface.NORMAL));
    }
}
