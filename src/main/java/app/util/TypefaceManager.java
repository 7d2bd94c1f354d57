/*
 * Loads fonts from assets through a cache of soft references keyed by asset name, and installs one
 * as the platform's MONOSPACE typeface through reflection. applyMonospaceFont runs both steps, so
 * afterwards reads of Typeface.MONOSPACE return the asset font.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class TypefaceManager {
    public static app.util.TypefaceManager instance;

    public static Typeface defaultTypeface = Typeface.DEFAULT;

    /**
     * Values are SoftReferences, so a cached typeface can be reclaimed under memory pressure and
     * is then loaded again.
     */
    public Map typefaceCache = new HashMap();

    public void applyMonospaceFont(Context context, String assetName) {
        Typeface typeface = loadTypeface(context, assetName);
        setMonospaceTypeface(typeface);
    }

    public final Typeface loadTypeface(Context context, String assetName) {
        SoftReference ref = (SoftReference)typefaceCache.get(assetName);
        Typeface typeface = ref != null ? (Typeface)ref.get() : null;

        // A missing entry and a cleared reference both fall through to a fresh load, which
        // replaces the cache entry.
        if (typeface != null) {
            return typeface;
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), assetName);

            SoftReference newRef = new SoftReference(typeface);
            typefaceCache.put(assetName, newRef);

            return typeface;
        }
    }

    // Replaces a static Typeface field through reflection
    public final void setTypefaceField(Object target, String fieldName, Object value) {
        try {
            // target is null for static fields such as MONOSPACE; a missing field or denied access
            // is only printed, leaving the old value in place.
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public final void setMonospaceTypeface(Typeface typeface) {
        setTypefaceField(null, "MONOSPACE", typeface);
    }

    public static app.util.TypefaceManager getInstance() {
        if (instance == null) {
            synchronized (
                    app.util.TypefaceManager.class) {
                if (instance == null) {
                    instance = new app.util.TypefaceManager();
                }
            }
        }

        return instance;
    }
}
