package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Suspend handler shared by three callbacks. Kinds 0 and 1 pass the scope and position to
 * their node's handler while the node's flag is set; kind 2 launches the velocity callback
 * in the scope of the lazily held object.
 */
class CollectingCoroutine private constructor(
    val kind: Int,
    private val holder: Any?,
    private val target: Any,
) : suspend (Any?, Any?) -> Unit {

    /**
     * Kinds 0 and 1 hold no lazy object; the node is the target.
     */
    constructor(node: m0, kind: Int) : this(kind, null, node)

    /**
     * This form always has kind 2.
     */
    constructor(lazyHolder: kq5, callback: gp8) : this(2, lazyHolder, callback)

    override suspend fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val node: m0 = target as a01
                // While q is false, the event is dropped without calling F0.
                if (node.q) {
                    node.F0(p1 as aw6, p2 as o46)
                }
            }

            1 -> {
                val node: m0 = target as x31
                if (node.q) {
                    node.F0(p1 as aw6, p2 as o46)
                }
            }

            else -> {
                // Only the velocity is read from p2; p1 is unused for kind 2.
                val velocity = (p2 as ev9).a
                @Suppress("UNCHECKED_CAST")
                ((holder as kq5).getValue() as fw5).d().launch(
                    block = v18(target as gp8, velocity, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
