package unnamed;

import java.util.Objects;

public final class ValueSupplier implements ValueProvider {

  @Override
  public final Object get() {
    SharedInstance value = SharedInstanceHolder.instance;
    Objects.requireNonNull(value,
        ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    return value;
  }

  public static final class InstanceHolder {
    public static final ValueSupplier INSTANCE = new ValueSupplier();
  }
}
