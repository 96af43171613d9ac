/*
 * Receives notice that itemCount items starting at positionStart have changed.
 */
package unnamed;

public interface ItemRangeListener {
    void onItemRangeChanged(int positionStart, int itemCount);
}
