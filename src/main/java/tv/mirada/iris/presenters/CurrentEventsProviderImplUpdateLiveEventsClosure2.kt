/*
 * Wraps the provider's updateLiveEvents call as a plain no-argument function value.
 */
package tv.mirada.iris.presenters

internal class CurrentEventsProviderImplUpdateLiveEventsClosure2(val provider: CurrentEventsProviderImpl) : () -> Unit {
    override fun invoke() {
        provider.updateLiveEvents()
    }
}
