/*
 * Caches Typeface objects by asset path in a static map, so each font file is read from assets
 * once per process. For a given name, only the first call's context is used.
 */
package com.business.b2b.guliaenterprises.helper;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font of the app's assets once.
 */
public class FontCache {

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    public static Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = FONTS.get(fontName);
        // On a cache miss createFromAsset loads the font; if it throws, for example because the
        // asset is missing, nothing is stored.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            FONTS.put(fontName, typeface);
        }
        return typeface;
    }
}
