/*
 * Creates an IrisLocationManager on each call from the application context and the playback
 * concurrency service fetched from AndroidIrisInterface at that moment.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.location.IrisLocationManager

object AssemblersIrisLocationManagerClosure2 : () -> IrisLocationManager {
    override fun invoke(): IrisLocationManager {
        return IrisLocationManager(
            Assemblers.applicationContext,
            AndroidIrisInterface.getPlaybackConcurrencyService()
        )
    }
}
