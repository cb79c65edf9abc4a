/*
 * Invoking refreshes the owner for kind 0; any other kind hands the owner to its element's
 * onModifierLocalsUpdated.
 */
package unnamed


class ModifierLocalUpdater(@JvmField val owner: ModifierNode, @JvmField val kind: Int) :
    () -> Unit {
    fun update() {
        when (kind) {
            0 -> owner.refresh()

            else -> (owner.element as ModifierLocalConsumer).onModifierLocalsUpdated(owner)
        }
    }

    override fun invoke() {
        update()
    }
}
