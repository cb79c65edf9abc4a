/*
 * Layout result that holds a measured width, a height, an alignment-line map and the block that
 * places children. place temporarily installs this layout's density and the owner's layout
 * direction in the static PlacementState. It attaches the owner when that owner is a
 * PlaceableOwner, runs the block with the shared placement scope, and then restores the earlier
 * values.
 */
package unnamed;

import java.util.Map;

public final class MeasuredLayout implements LayoutResult {
    public final int density;
    public final LayoutOwnerType layoutOwner;
    public final Callback1 placementBlock;
    public final int width;
    public final int height;
    public final Map alignmentLines;

    public MeasuredLayout(int width, int height, Map alignmentLines, LayoutOwnerType owner, Callback1 block) {
        this.density = width;
        this.layoutOwner = owner;
        this.placementBlock = block;
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final void place() {
        PlacementScope scope = PlacementState.scope;
        LayoutDirectionSource owner = this.layoutOwner;
        DirectionValue layoutDirection = owner.getLayoutDirection();
        PlaceableOwner placeableOwner;
        if (owner instanceof PlaceableOwner) {
            placeableOwner = (PlaceableOwner) owner;
        } else {
            placeableOwner = null;
        }
        // The previous static values are saved first, so a nested place call leaves the outer
        // layout's density and direction in place when it returns.
        int savedDensity = PlacementState.density;
        DirectionValue savedDirection = PlacementState.layoutDirection;
        PlacementState.density = this.density;
        PlacementState.layoutDirection = layoutDirection;
        // attachOwner returns a flag that is written back to the owner's placementFlag after the
        // block runs; with a null owner, nothing is written back.
        boolean savedFlag = PlacementScope.attachOwner(placeableOwner);
        this.placementBlock.invoke(scope);
        if (placeableOwner != null) {
            placeableOwner.placementFlag = savedFlag;
        }
        // Restoring after the block puts back the state the caller had before place was called.
        PlacementState.density = savedDensity;
        PlacementState.layoutDirection = savedDirection;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
