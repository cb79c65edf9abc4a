/*
 * Shared corner shapes built once at class load through CornerShapes.create, one for each corner
 * size: 4, 8, 12, 16 and 28.
 */
package unnamed;

public abstract class Dimens {
    public static final CornerShape size28 = CornerShapes.create(28.0f);
    public static final CornerShape size4 = CornerShapes.create(4.0f);
    public static final CornerShape size16 = CornerShapes.create(16.0f);
    public static final CornerShape size12 = CornerShapes.create(12.0f);
    public static final CornerShape size8 = CornerShapes.create(8.0f);
}
