/*
 * Returns the holder's one SharedInstance on every get, after a null check; InstanceHolder keeps
 * one supplier, made when first read.
 */
package unnamed;

import java.util.Objects;

public final class SharedInstanceSupplier implements ValueProvider {

  @Override
  public final Object get() {
    SharedInstance value = SharedInstanceHolder.instance;
    Objects.requireNonNull(value,
        ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    return value;
  }

  public static final class InstanceHolder {
    public static final SharedInstanceSupplier INSTANCE = new SharedInstanceSupplier();
  }
}
