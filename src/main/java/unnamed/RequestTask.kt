package unnamed

import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.comms.Result

/**
 * Runs a Kotlin function as a background request and hands back its result. id tells which
 * caller it belongs to.
 */
class RequestTask<E, D>(
    @JvmField val id: Int,
    private val function: () -> Result<E, D>
) : MiradaRequest<E, D> {

    override fun execute(): Result<*, *> = function()
}
