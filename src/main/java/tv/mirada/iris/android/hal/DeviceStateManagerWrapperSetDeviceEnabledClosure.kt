package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a coroutine body so that the enabled state is applied off the caller's thread; the scope
 * argument is not used.
 */
internal class DeviceStateManagerWrapperSetDeviceEnabledClosure(
    private val wrapper: DeviceStateManagerWrapper,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * The enabled flag is captured at construction, so later changes to the caller's value do not
     * affect this call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The outcome of the update is not used here
        wrapper.applyDeviceEnabled(enabled)
    }
}
