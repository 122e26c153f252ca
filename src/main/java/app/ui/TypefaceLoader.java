package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Caches typefaces by asset path for the whole process.
 */
public class TypefaceLoader {

	public static HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

	public static Typeface loadTypeface(String key, Context context) {
		Typeface typeface = cache.get(key);
		// load from the assets if the key is not found in the cache
		if (typeface == null) {
			// A failed load returns null and is not cached, so the next call with the same key
			// tries again.
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), key);
			} catch (Exception e) {
				return null;
			}
			// put the typeface in the cache
			cache.put(key, typeface);
		}
		return typeface;
	}

}
