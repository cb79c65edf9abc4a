package unnamed

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.androidcomponents.utility.PlaybackContinuityHelper
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Recording

/**
 * Takes the (previous, next) pair of a [DeliveryLookupCallback] lookup back on the main thread
 * into the playback continuity helper: kind 1 sets the episodes, kind 0 the recordings. A failed
 * lookup or one that found nothing leaves them cleared.
 */
class DeliveryLookupErrorCallback(
    private val helper: PlaybackContinuityHelper,
    private val kind: Int
) : MiradaCallback<Any, Any> {

    override fun onResult(result: Result<*, *>) {
        if (!result.isSuccess) {
            return
        }
        val pair = result.data as? Pair<*, *> ?: return
        if (kind == 1) {
            helper.previousEpisode = pair.first as Content?
            helper.nextEpisode = pair.second as Content?
        } else {
            helper.previousRecording = pair.first as Recording?
            helper.nextRecording = pair.second as Recording?
        }
    }
}
