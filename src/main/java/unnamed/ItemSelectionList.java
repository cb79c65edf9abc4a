/*
 * Contract for a list of SelectionItem entries with these operations: clear, size, read by index,
 * add with a float and a flag, and trim. It also offers cost, distance and score queries, per-item
 * weights and a scale factor.
 */
package unnamed;

public interface ItemSelectionList {

    void clear();

    int size();

    SelectionItem get(int index);

    void put(SelectionItem item, float variant, boolean closest);

    void trim();

    float getCost(CostContext ctx, boolean optional);

    float getDistance(SelectionItem item, boolean optional);

    float getScore(int index);

    void setWeight(SelectionItem position, float weight);

    boolean contains(SelectionItem position);

    float getWeight(SelectionItem position);

    void setScale(float scale);

}
