/*
 * Flow collector that reads each emitted value as DeviceContentConfigurationData and logs at debug
 * level that a config change triggers node retrieval.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.flow.FlowCollector
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.model.devicecontent.configuration.DeviceContentConfigurationData

internal class DeviceContentServiceClosure1x1<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is checked at runtime, so a value of another type fails with ClassCastException
        // before anything is logged.
        val data: DeviceContentConfigurationData = value as DeviceContentConfigurationData;
        Logger.d(null, "Config changed. Triggering node retrieval.")
        throw NullPointerException();
    }
}
