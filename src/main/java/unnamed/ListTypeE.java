/*
 * Captures ArrayList<HashMap<String, Object>> as a TypeToken type, the same as ListTypeB and
 * ListTypeC.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

class ListTypeE extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
