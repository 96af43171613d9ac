/*
 * Exposes two shared string arrays, keyNames and valueNames, both declared empty.
 */
package unnamed;

public final class StringConstants {
	
	public static final String[] keyNames = {};
	
	public static final String[] valueNames = {};
	
}
