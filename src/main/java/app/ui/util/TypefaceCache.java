/*
 * Keeps one Typeface per asset font path in a static map, creating it from the app's assets the
 * first time a path is requested and returning the stored instance afterwards.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {
  public static Map<String, Typeface> typefaceCache = new HashMap<>();

  public static Typeface loadTypeface(String fontPath, Context context) {
    if (!typefaceCache.containsKey(fontPath)) {
      AssetManager assets = context.getAssets();
      Typeface tf = Typeface.createFromAsset(assets, fontPath);
      typefaceCache.put(fontPath, tf);
    }
    return typefaceCache.get(fontPath);
  }
}
