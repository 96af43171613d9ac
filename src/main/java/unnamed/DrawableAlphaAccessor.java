/*
 * Exposes a Drawable's alpha as an Integer Property, so animators can read it with getAlpha and
 * write it with setAlpha through the shared ALPHA instance.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

/**
 * Animatable property for a drawable's alpha.
 */
public final class DrawableAlphaAccessor extends Property<Drawable, Integer> {

  public static final DrawableAlphaAccessor ALPHA = new DrawableAlphaAccessor();

  public DrawableAlphaAccessor() {
    super(Integer.class, ByteStringDecoder.decode(new byte[]{}, new byte[]{-93, 73}));
    new WeakHashMap<>();
  }

  @Override
  public Integer get(Drawable object) {
    return object.getAlpha();
  }

  @Override
  public void set(Drawable object, Integer value) {
    // The value is unboxed here, so a null Integer throws.
    object.setAlpha(value);
  }
}
