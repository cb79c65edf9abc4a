/*
 * Type test that accepts only CellViewHolder instances; null always fails.
 */
package tv.mirada.iris.screens.elements.cell

object CellAdapterUpdateLambdaInlinedHoldersAsSequenceClosure1x4 : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is CellViewHolder
}
