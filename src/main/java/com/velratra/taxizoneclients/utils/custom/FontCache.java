/*
 * Process-wide, unsynchronized map from asset path to Typeface, so a font is reused after its
 * first successful load; a failed load returns null and is not cached, so it is tried again on the
 * next call.
 */
package com.velratra.taxizoneclients.utils.custom;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

    private static final HashMap<String, Typeface> fontcache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(String fontname, Context context) {
        Typeface typeface = fontcache.get(fontname);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontname);
            } catch (Exception e) {
                return null;
            }
            fontcache.put(fontname, typeface);
        }

        return typeface;
    }
}
