/*
 * A TypeToken subclass that captures the generic type ArrayList<Object> so the type is available
 * at runtime.
 */
package unnamed;

import java.util.ArrayList;

class ObjectListType extends TypeToken<ArrayList<Object>> {
    public ObjectListType() {
    }
}
