/*
 * Loads Typefaces for font queries with a 16-entry cache keyed by query id and style.
 * getFontTypeface returns a cached typeface when there is one. Otherwise it fetches fonts from the
 * provider, folds the fetch code and per-font codes into one status, and on status 0 builds and
 * caches the typeface. The class also holds a one-thread executor, a lock, and a map from key to
 * lists of pending result callbacks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader
{
	public static final ThreadPoolExecutor executor;
	public static final BoundedCache<String, Typeface> cache;
	public static final Object lock;
	public static final ArrayMap<String, ArrayList<Callback<TypefaceResult>>> pending;

	static {
		cache = new BoundedCache<String, Typeface>(16);
		lock = new Object();
		pending = new ArrayMap<String, ArrayList<Callback<TypefaceResult>>>();
		// With no core threads and at most one thread, tasks queue in the unbounded deque and run
		// one at a time. allowCoreThreadTimeOut lets the idle thread end after 10000 ms.
		final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new FontThreadFactory());
		threadPool.allowCoreThreadTimeOut(true);
		executor = threadPool;
	}

	/**
	 * For a query with id "abc" and style 1, the key is "abc-1".
	 */
	public static String cacheKey(final FontQuery query, final int style) { return query.id + "-" + style; }

	public static TypefaceResult getFontTypeface(final String key, final Context context, final FontQuery query, final int style) {
		final Typeface cached = cache.get(key);
		if (cached != null) {
			return new TypefaceResult(cached);
		}
		final FontFetchResult fetchResult;
		try {
			fetchResult = FontProvider.fetchFonts(context, query);
		}
		catch (PackageManager.NameNotFoundException ex) {
			// Failing to find the provider package reports -1 and leaves the cache untouched.
			return new TypefaceResult(-1);
		}
		final int statusCode = fetchResult.statusCode;
		// 0 lets the fonts load; 1 for an empty font list, a font's own positive code, or -2 / -3 on failure
		int status = 1;
		// For fetch code 0 with font codes {0, 0} the status is 0. Codes {0, 3} give 3, the first
		// nonzero positive code. {-1} breaks to failed and gives -3. Null or empty fonts keep 1.
		// Fetch code 1 gives -2, and any other fetch code gives -3.
		done: {
			failed: {
				if (statusCode == 0) {
					final FontEntry[] fonts = fetchResult.fonts;
					if (fonts != null && fonts.length != 0) {
						status = 0;
						for (int length = fonts.length, i = 0; i < length; ++i) {
							final int resultCode = fonts[i].resultCode;
							if (resultCode != 0) {
								if (resultCode < 0) {
									break failed;
								}
								status = resultCode;
								break;
							}
						}
					}
					break done;
				}
				if (statusCode == 1) {
					status = -2;
					break done;
				}
			}
			status = -3;
		}
		if (status != 0) {
			return new TypefaceResult(status);
		}
		// A null typeface reports -3, and nothing is cached, so the next call fetches again.
		final Typeface typeface = TypefaceFactory.impl.createFromFonts(context, fetchResult.fonts, style);
		if (typeface != null) {
			cache.put(key, typeface);
			return new TypefaceResult(typeface);
		}
		return new TypefaceResult(-3);
	}

	// Told when a font request is done: pending replies take a TypefaceResult, font users the Typeface.
	public interface Callback<T>
	{
		void onFontLoaded(T result);
	}

	/**
	 * Holds either a typeface with code 0 or a null typeface with the nonzero code that explains
	 * why.
	 */
	public static final class TypefaceResult
	{
		public final Typeface typeface;
		public final int resultCode;

		@SuppressLint({ "WrongConstant" }) public TypefaceResult(final Typeface typeface) {
			this.typeface = typeface;
			this.resultCode = 0;
		}
		
		public TypefaceResult(final int resultCode) {
			super();
			this.typeface = null;
			this.resultCode = resultCode;
		}
	}
}
