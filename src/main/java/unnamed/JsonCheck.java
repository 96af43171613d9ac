/*
 * Holds static helpers: JSON validity tests that parse the text and report whether parsing
 * succeeded, a list sort by one map key, an installed-package check, and view backgrounds drawn
 * with a GradientDrawable. The style helpers funnel into applyBorder or setCornerBackground, each
 * setting a new drawable as the view's background. An instance keeps a Context for resources and a
 * main-looper Handler so showMessage can be called from any thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class JsonCheck {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public JsonCheck(Context context) {
        this.context = context;
    }

    /**
     * Any parse failure, whatever its exception type, gives false.
     */
    public static boolean isJsonObject(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isJsonArray(String text) {
        try {
            new JSONArray(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void sortByKey(List list, String key) {
        // Values are compared as strings, so a missing key sorts as "null" and "10" comes before
        // "9".
        Collections.sort(list, (a, b) -> String.valueOf(((HashMap) a).get(key)).compareTo(String.valueOf(((HashMap) b).get(key))));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether PackageManager finds the package matters; flags 0 asks for no extra
            // details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void applyBorder(View view, int radius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        view.setBackground(drawable);
    }

    public static void setFocusStyle(View view, int radius, int strokeWidth, int strokeColor) {
        // Fill 0 is transparent, so only the outline shows.
        applyBorder(view, radius, strokeWidth, strokeColor, 0);
    }

    public static void applyState(View view, int radius, int fillColor) {
        applyBorder(view, radius, 0, 0, fillColor);
    }

    public static void roundCorners(View view, int radius, int fillColor) {
        applyBorder(view, radius, 0, 0, fillColor);
    }

    public static void roundIcon(View view, int radius, int strokeWidth, int fillColor) {
        // The stroke takes the fill colour, so the outline blends into the shape.
        applyBorder(view, radius, strokeWidth, fillColor, fillColor);
    }

    public static void styleButton(View view, int radius, int fillColor, int strokeWidth) {
        applyBorder(view, radius, strokeWidth, fillColor, fillColor);
    }

    public static void setCornerBackground(View view, float topLeft, float topRight, float bottomRight, float bottomLeft, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable wants an x and a y radius per corner, clockwise from top-left, so each
        // value is repeated.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(fillColor);
        view.setBackground(drawable);
    }

    public static void prepareView(View view) {
        view.setFocusable(true);
    }

    public final void applyFont(TextView view) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public final int getSpanCount() {
        // Integer division gives one column per full 180dp, e.g. 400dp gives 2.
        return context.getResources().getConfiguration().screenWidthDp / 180;
    }

    public final void showMessage(String message) {
        // Posting to the main-looper handler runs the message on the UI thread whatever thread
        // calls this.
        handler.post(new DispatchRunnable(this, message, 8));
    }
}
