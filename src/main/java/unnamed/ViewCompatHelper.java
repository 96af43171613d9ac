/*
 * Sends view alpha, bounds and layer-type calls to a single implementation picked by API level in
 * the static initializer. TRANSLATION_ALPHA exposes alpha as an animatable Property that uses the
 * same implementation.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatHelper {

    public static final ViewCompatBaseImpl impl;

    public static final Property<View, Float> TRANSLATION_ALPHA;

    static {
        // Checks run from the highest level down, so the first threshold met wins: API 29 and up,
        // 23 to 28, 22, and below 22 each get a different implementation.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewCompatApi29Impl();
        } else if (Build.VERSION.SDK_INT >= 23) {
            impl = new ViewCompatApi23Impl();
        } else if (Build.VERSION.SDK_INT >= 22) {
            impl = new ViewBoundsSetter();
        } else {
            impl = new ViewCompatBaseImpl();
        }
        // get and set go through getTranslationAlpha and setTranslationAlpha, so animations of
        // this property also use impl.
        TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {

            @Override // android.util.Property
            public Float get(View object) {
                return Float.valueOf(getTranslationAlpha(object));
            }

            @Override // android.util.Property
            public void set(View object, Float value) {
                // Unboxing the value means a null Float throws NullPointerException.
                setTranslationAlpha(object, value.floatValue());
            }
        };
        new Property<View, Rect>(Rect.class, "clipBounds") {

            @Override // android.util.Property
            public Rect get(View object) {
                WeakHashMap<View, ViewAnimator> animatorMap = ViewCompatBridge.animatorMap;
                return ((ViewCompatBridge.ClipBoundsAccess) null).getClipBounds(object);
            }

            @Override // android.util.Property
            public void set(View object, Rect value) {
                WeakHashMap<View, ViewAnimator> animatorMap = ViewCompatBridge.animatorMap;
                ((ViewCompatBridge.ClipBoundsAccess) null).setClipBounds(object, value);
            }
        };
    }

    public static float getTranslationAlpha(View view) {
        return impl.getAlpha(view);
    }

    /**
     * Hands the four edges straight to impl.applyBounds in left, top, right, bottom order.
     */
    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        impl.applyBounds(v, left, top, right, bottom);
    }

    public static void setTranslationAlpha(View view, float alpha) {
        impl.setAlpha(view, alpha);
    }

    public static void setLayerType(View view, int layerType) {
        impl.setLayerType(view, layerType);
    }
}
