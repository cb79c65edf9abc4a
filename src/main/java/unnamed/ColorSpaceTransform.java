/*
 * Connects a color space to itself, so converting only packs the components and alpha into a
 * Compose Color in the destination space.
 */
package unnamed;

public final class ColorSpaceTransform extends ColorConnector {
    public ColorSpaceTransform(ColorSpace2 colorSpace) {
        super(colorSpace, colorSpace, 1);
    }

    @Override
    public final long transformToColor(float x, float y, float z, float alpha) {
        return androidx.compose.ui.graphics.ColorKt.Color(x, y, z, alpha, this.destinationSpace);
    }
}
