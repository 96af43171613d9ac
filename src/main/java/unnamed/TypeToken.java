package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

// Captures the generic type that a subclass names, for Gson's fromJson
public abstract class TypeToken<T> {
    public final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}
