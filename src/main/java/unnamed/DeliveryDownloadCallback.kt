package unnamed

import java.util.Calendar

import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.uiframework.utils.EpgLoaderHelper

/**
 * Worker-thread request shared by several callers; the code picks the job.
 * 8: EpgLoaderHelper loads the events of channel [first] for the time frame [second].
 */
class DeliveryDownloadCallback(
    val code: Int,
    val owner: Any,
    val first: Any?,
    val second: Any?,
) : MiradaRequest<Any?, Any?> {

    override fun execute(): Result<*, *> = when (code) {
        8 -> (owner as EpgLoaderHelper).getEpgEventsUseCase.loadEvents(first as String, second as Calendar)
        else -> throw IllegalStateException("no request for code $code")
    }
}
