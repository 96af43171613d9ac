/*
 * Abstract object transformer whose string form is its simple class name, an at sign and the
 * instance's hex address.
 */
package unnamed;

import kotlinx.coroutines.DebugStringsKt;

public abstract class BaseTransformer {
    public abstract Object transform(Object obj);

    public final String toString() {
        return getClass().getSimpleName() + "@" + DebugStringsKt.getHexAddress(this);
    }
}
