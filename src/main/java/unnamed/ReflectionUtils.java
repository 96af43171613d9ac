package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class ReflectionUtils
{
	/**
	 * Checks {@code list} through {@link ArgUtils#check} and returns its element at {@code index}.
	 * @param namedItem The {@link NamedItem} whose name is passed to the check.
	 * @param argSize The argument size.
	 * @param list The target list.
	 * @param index This method returns the element at this index in {@code list}.
	 * @return The element at the given {@code index} in {@code list}.
	 **/
    public static Object getChecked(final NamedItem namedItem, final int argSize, final List list, final int index) {
        ArgUtils.check(namedItem.name(), argSize, list);
        return list.get(index);
    }
    
	public static String appendViewText(final RecyclerView rv, final StringBuilder sb) {
		sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
		return sb.toString();
	}
	
	public static StringBuilder newBuilder(final String s) 
	{
		return new StringBuilder().append(s);
	}
	
	public static Map unmodifiableCopy(final HashMap map)
	{
		return Collections.unmodifiableMap(new HashMap<>(map));
	}
	
	public static void appendDecodedInt(
		final byte[] prefix, 
		final byte[] key, 
		final StringBuilder sb, 
		final int n
	) {
		sb.append(StringDecoder.decode(prefix, key));
		sb.append(n);
	}
	
	public static void appendDecodedString(
		final byte[] prefix, 
		final byte[] key, 
		final StringBuilder sb, 
		final String str
	) {
		sb.append(StringDecoder.decode(prefix, key));
		sb.append(str);
	}
	
	/**
	 * Returns {@code (start - margin) * stop + fraction}.
	 */
	public static float lerp(final float start, final float margin, final float stop, final float fraction) {
        return (start - margin) * stop + fraction;
    }
	
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[] { new AndroidDispatcherFactory() }).iterator();
        }
        catch (Throwable obj) {
            throw new ServiceConfigurationError(obj.getMessage(), obj);
        }
    }
    
    public static String stateName(int state) {
        if (state == 1) {
            return "NONE";
        }
        if (state == 2) {
            return "ADDING";
        }
        if (state == 3) {
            return "REMOVING";
        }
        return "null";
    }

    // the name some callers give getChecked
    public static Object checkAndGet(final NamedItem namedItem, final int argSize, final List list, final int index) {
        return getChecked(namedItem, argSize, list, index);
    }
}
