/*
 * Captures the generic type HashMap<String, Object> for a TypeToken.
 */
package unnamed;

import java.util.HashMap;

class ListTypeA extends TypeToken<HashMap<String, Object>> {
}
