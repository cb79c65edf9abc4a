/*
 * Dispatches on kind. Kind 0 treats first as a ValueCollector, emits the block's transform of
 * second and returns Unit; every other kind calls block with both arguments and returns its
 * result.
 */
package unnamed

class SwitchingCoroutine(
    private val kind: Int,
    private val block: (Any?, Any?) -> Any?
) {
    suspend operator fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val collector = first as ValueCollector
                // in this mode the block is a suspending one-argument transform
                @Suppress("UNCHECKED_CAST")
                val transform = block as suspend (Any?) -> Any?
                collector.emit(transform(second))
                Unit
            }
            else -> {
                block(first, second)
            }
        }
    }
}
