/*
 * A do-nothing callback that takes an Int and ignores it.
 */
package tv.mirada.iris.uiframework.components.ads

internal object AdViewHolderClosure : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
