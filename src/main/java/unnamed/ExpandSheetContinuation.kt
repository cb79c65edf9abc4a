/*
 * Animates the sheet to its partially expanded anchor if one exists, otherwise to expanded.
 */
package unnamed


internal suspend fun SheetState.expandSheet() {
    val targetValue = when {
        SheetValue.PartiallyExpanded in anchoredDraggableState.anchors -> SheetValue.PartiallyExpanded
        else -> SheetValue.Expanded
    }
    anchoredDraggableState.animateTo(targetValue, anchoredDraggableState.lastVelocity)
}
