/*
 * Keyed item with an alpha whose key defaults to a shared constant.
 */
package unnamed;

public interface FadeableItem extends KeyedItem {

    float getAlpha();

    int startIndex = 0;
    @Override
    default ItemKey getKey() {
        return Alignments.fadeableItemKey;
    }
}
