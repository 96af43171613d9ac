/*
 * Immutable holder for one androidx ArrayMap reference, set at construction.
 */
package unnamed;

import androidx.collection.ArrayMap;

public final class WrappedValue
{
    public final ArrayMap value;
    
    public WrappedValue(final ArrayMap value) {
        super();
        this.value = value;
    }
}
