/*
 * Delegates to the sheet's draggable state, animating it toward the given sheet value with the
 * given alpha.
 */
package unnamed


private suspend fun SheetState.animateAlpha(
    sheet: SheetValue,
    alpha: Float
){
    draggableState.animateTo(sheet, alpha)
}
