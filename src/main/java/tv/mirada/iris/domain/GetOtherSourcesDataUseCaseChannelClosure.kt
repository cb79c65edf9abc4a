/*
 * Handles elements the use case's channel fails to deliver, such as those dropped when the channel
 * is closed or its receiver is cancelled, by writing them to the debug log under the use case's
 * tag.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsOtherSource
import tv.mirada.iris.android.androidinterface.util.IrisLogger

internal class GetOtherSourcesDataUseCaseChannelClosure :
    (List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>) -> Unit {

    override fun invoke(undelivered: List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>) {
        IrisLogger.debug("GetOtherSourcesDataUseCase", "channel.onUndeliveredElement $undelivered")
    }
}
