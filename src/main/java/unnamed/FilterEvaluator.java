package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

// Base of the audience filter evaluators (event filters, user property filters): the filter's app and id, what
// its evaluation came to (evaluated, matched) and the times kept for dynamic and sequence filters; with the
// number and string filter rules both kinds apply to values.
public abstract class FilterEvaluator {
    public final String appId;
    public final int filterId;
    public Boolean evaluated;
    public Boolean matched;
    public Long timestamp;
    public Long dynamicTimestamp;

    public FilterEvaluator(String appId, int filterId) {
        this.appId = appId;
        this.filterId = filterId;
    }

    public abstract int getFilterId();

    public abstract boolean hasNumberFilter();

    public abstract boolean isPropertyFilter();

    public static Boolean evaluateLong(long value, ConfigMessage4 filter) {
        try {
            return evaluateNumber(new BigDecimal(value), filter, 0.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean evaluateDouble(double value, ConfigMessage4 filter) {
        try {
            return evaluateNumber(new BigDecimal(value), filter, Math.ulp(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean evaluateNumericString(String value, ConfigMessage4 filter) {
        try {
            return evaluateNumber(new BigDecimal(value), filter, 0.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // A number filter: comparison (level) 1 less than, 2 greater than, 3 equal (within tolerance), 4 between
    // footer (min) and hint (max); label holds the value compared with. Null when the filter can't be applied.
    private static Boolean evaluateNumber(BigDecimal value, ConfigMessage4 filter, double tolerance) {
        if (!filter.hasBit1()) {
            return null;
        }
        int comparison = filter.getLevel();
        BigDecimal compared = null;
        BigDecimal min = null;
        BigDecimal max = null;
        if (comparison == 4) {
            if (!filter.hasBit8() || !filter.hasBit16()) {
                return null;
            }
            try {
                min = new BigDecimal(filter.getFooter());
                max = new BigDecimal(filter.getHint());
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (!filter.hasBit4()) {
                return null;
            }
            try {
                compared = new BigDecimal(filter.getLabel());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        switch (comparison) {
            case 1:
                return value.compareTo(compared) < 0;
            case 2:
                return value.compareTo(compared) > 0;
            case 3:
                if (tolerance != 0.0) {
                    BigDecimal delta = new BigDecimal(tolerance).multiply(new BigDecimal(2));
                    return value.compareTo(compared.subtract(delta)) > 0 && value.compareTo(compared.add(delta)) < 0;
                }
                return value.compareTo(compared) == 0;
            case 4:
                return value.compareTo(min) >= 0 && value.compareTo(max) <= 0;
            default:
                return null;
        }
    }

    // A string filter: mode 1 regular expression, 2 begins with, 3 ends with, 4 contains, 5 equals, 6 in the list
    // (items); text is the expression, flag makes it case sensitive. Null when the filter can't be applied.
    public static Boolean evaluateString(String value, PickerSettingsProto filter, LogSanitizer logger) {
        if (value == null || !filter.hasBit1()) {
            return null;
        }
        int mode = filter.getMode();
        if (mode == 6) {
            if (filter.getItemsCount() == 0) {
                return null;
            }
        } else if (!filter.hasBit2()) {
            return null;
        }
        boolean caseSensitive = filter.getFlag();
        String expression = caseSensitive || mode == 1 || mode == 6 ? filter.getText() : filter.getText().toUpperCase(Locale.ENGLISH);
        List<String> items = new ArrayList<>();
        for (Object item : filter.getItems()) {
            items.add(caseSensitive ? (String) item : ((String) item).toUpperCase(Locale.ENGLISH));
        }
        String compared = caseSensitive || mode == 1 ? value : value.toUpperCase(Locale.ENGLISH);
        switch (mode) {
            case 1:
                try {
                    return Pattern.compile(expression, caseSensitive ? 0 : Pattern.CASE_INSENSITIVE).matcher(compared).matches();
                } catch (PatternSyntaxException e) {
                    logger.warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), expression);
                    return null;
                }
            case 2:
                return compared.startsWith(expression);
            case 3:
                return compared.endsWith(expression);
            case 4:
                return compared.contains(expression);
            case 5:
                return compared.equals(expression);
            case 6:
                return items.contains(compared);
            default:
                return null;
        }
    }
}
