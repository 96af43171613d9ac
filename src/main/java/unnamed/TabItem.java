/*
 * Holds one tab's title, which is set at construction and cannot change.
 */
package unnamed;

public final class TabItem {
    public final String title;

    public TabItem(String title) {
        this.title = title;
    }
}
