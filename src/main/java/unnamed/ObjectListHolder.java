/*
 * Subclasses TypeToken with ArrayList<Object> as its type argument, which keeps that argument
 * readable through reflection on the subclass.
 */
package unnamed;

import java.util.ArrayList;

class ObjectListHolder
extends TypeToken<ArrayList<Object>> {
    public ObjectListHolder() {
    }
}
