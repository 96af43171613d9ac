/*
 * Captures ArrayList<HashMap<String, Object>> as a TypeToken type, the same type ListTypeB holds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

class ListTypeC extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
