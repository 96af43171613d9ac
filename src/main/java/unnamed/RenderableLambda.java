package unnamed;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/** Lambda base whose string form is the type of its functional interface. */
public abstract class RenderableLambda<R> implements Serializable {
  @Override
  public final String toString() {
    Objects.requireNonNull(ReflectionSupport.factory);
    String str = getClass().getGenericInterfaces()[0].toString();
    if (str.startsWith("kotlin.jvm.functions.")) {
      str = str.substring(21);
    }
    Intrinsics.checkNotNullExpressionValue(str, "renderLambdaToString(this)");
    return str;
  }
}
