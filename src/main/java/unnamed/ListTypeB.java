/*
 * Captures the generic type ArrayList<HashMap<String, Object>> for a TypeToken.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

class ListTypeB extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
