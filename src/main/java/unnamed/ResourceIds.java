/*
 * Thirteen int resource ids in a fixed order; each index into this array identifies one attribute.
 */
package unnamed;

// Attribute ids of a styleable declaration.
public abstract class ResourceIds {
    public static final int[] attrIds =
            new int[]{
                    16843071, 16843072, 2130968771, 2130968772, 2130968773, 2130968775, 2130968776,
                    2130968777, 2130969013, 2130969014, 2130969016, 2130969017, 2130969019
            };
}
