/*
 * AutoValue value type holding a size, a typed value and an EventPriority.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ValueBundle<T> {

   public abstract Integer getSize();
   public abstract T getValue();
   public abstract EventPriority getOptions();
}
