package com.zensato.apps.humandroid.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache, so each font asset is created once and then reused.
 */
public class FontManager {

    private static FontManager instance;
    private final Map<String, Typeface> fonts = new HashMap<>();
    /**
     * Singleton for the FontManager
     *
     * @return {@link FontManager}
     */
    public static FontManager getInstance() {
        if (instance == null) instance = new FontManager();
        return instance;
    }

    /**
     * Function to Get the TypeFace for a given font name, cached per asset path.
     *
     * @param context {@link Context}
     * @param name    {@link String}
     * @return {@link Typeface}
     */
    public Typeface getFont(Context context, String name) {
        AssetManager amgr = context.getAssets();
        // The lock covers both the check and the insert, so two threads cannot create the same
        // asset twice. The asset path is also the cache key.
        synchronized (fonts) {
            if (!fonts.containsKey(name)) fonts.put(name, Typeface.createFromAsset(amgr, name));
            return fonts.get(name);
        }
    }
}
