/*
 * Resolves a relative path against a base archive, giving a string.
 */
package unnamed;

public interface StringResolver {
    String resolve(String baseArchive, String relativePath);
}
