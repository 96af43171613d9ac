/*
 * Turns a theme attribute into a TimeInterpolator. resolveInterpolator looks up the attribute, and
 * if the theme lacks it the caller's fallback comes back unchanged. A string in the cubic or path
 * spec form (prefix, SEPARATOR, body, SUFFIX) is parsed into a PathInterpolator through
 * InterpolatorFactory, with extractValue stripping the wrapper and parseControlPoint checking each
 * cubic number. Any other string is treated as an interpolator resource and loaded by
 * AnimationUtils.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

public final class InterpolatorResolver {

    public static final String CUBIC_PREFIX =
            EncodedText.decode(new byte[]{}, new byte[]{});

    public static final String PATH_PREFIX =
            EncodedText.decode(new byte[]{}, new byte[]{});

    public static final String SEPARATOR =
            EncodedText.decode(new byte[]{}, new byte[]{});

    public static final String SUFFIX =
            EncodedText.decode(new byte[]{}, new byte[]{});

    /**
     * True only when the value starts with prefix followed by SEPARATOR and also ends with SUFFIX;
     * the body between them is not checked here.
     */
    public static boolean isInterpolatorSpec(String value, String prefix) {
        String sep = ReflectionUtils.newBuilder(prefix).append(SEPARATOR).toString();
        return value.startsWith(sep) && value.endsWith(SUFFIX);
    }

    /**
     * Accepts 0 to 1 inclusive: 0.5 passes, while 1.2 or -0.1 throws IllegalArgumentException, and
     * text that is not a float throws NumberFormatException from parseFloat.
     */
    public static float parseControlPoint(String[] values, int index) {
        float value = Float.parseFloat(values[index]);
        if (value < 0f || value > 1f) {
            throw new IllegalArgumentException(EncodedText.decode(new byte[]{}, new byte[]{}) + value);
        } else {
            return value;
        }
    }

    /**
     * Assumes isInterpolatorSpec has already matched. Example: with a prefix of length 5,
     * SEPARATOR of length 1, SUFFIX of length 1 and a 20-character string, this is substring(6,
     * 19), which is the body alone.
     */
    public static String extractValue(final String str, final String prefix) {
        return str.substring(prefix.length() + SEPARATOR.length(), str.length() - SUFFIX.length());
    }

    public static TimeInterpolator resolveInterpolator(Context context, int id,
                                                       TimeInterpolator interpolator) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so references are followed to the final value before its type is
        // checked.
        if (!context.getTheme().resolveAttribute(id, value, true)) {
            return interpolator;
        }

        // Only the string form is accepted; a resolved number, colour or other non-string value is
        // rejected here.
        if (value.type != TypedValue.TYPE_STRING) {
            throw new IllegalArgumentException(EncodedText.decode(new byte[]{}, new byte[]{}));
        }
        String interpolatorSpec = String.valueOf(value.string);

        boolean isInterpolatorSpec = isInterpolatorSpec(interpolatorSpec, CUBIC_PREFIX)
                || isInterpolatorSpec(interpolatorSpec, PATH_PREFIX);
        if (isInterpolatorSpec) {
            final PathInterpolator out;

            if (isInterpolatorSpec(interpolatorSpec, CUBIC_PREFIX)) {
                String value1 =
                        extractValue(interpolatorSpec, CUBIC_PREFIX);

                // The body must split into exactly four parts; three or five parts throw, with the
                // actual count added to the message.
                String[] split = value1.split(EncodedText.decode(new byte[]{}, new byte[]{}));

                if (split.length != 4) {
                    String format = EncodedText.decode(new byte[]{}, new byte[]{})
                            + split.length;
                    throw new IllegalArgumentException(format);
                }

                out = InterpolatorFactory.cubic(parseControlPoint(split, 0),
                        parseControlPoint(split, 1),
                        parseControlPoint(split, 2),
                        parseControlPoint(split, 3));
            } else if (isInterpolatorSpec(interpolatorSpec, PATH_PREFIX)) {
                String coordinates = extractValue(interpolatorSpec, PATH_PREFIX);
                out = InterpolatorFactory.path(androidx.core.graphics.PathParser.createPathFromPathData(coordinates));
            } else {
                throw new IllegalArgumentException(DecodedAppender.finishWith
                        (new byte[]{}, new byte[]{}, new StringBuilder(),
                                interpolatorSpec));
            }
            interpolator = out;
        } else {
            // A string that is not a spec is loaded as an interpolator resource through the
            // resolved resourceId.
            interpolator =
                    AnimationUtils.loadInterpolator(context, value.resourceId);
        }
        return interpolator;
    }
}
