package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidinterface.model.Module

/**
 * Pushes [module] to the service's updater once the service has fetched the recommendations.
 */
internal class PersonalRecommendationServiceUpdateClosure1x1(
    val service: PersonalRecommendationService,
    val module: Module
) : suspend (CoroutineScope) -> Unit {
    /**
     * The fetch runs on every invocation, so a module handed to this closure is dropped whenever
     * the fetch fails.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing from the scope is used; the update is keyed by the module's own name.
        if (service.doRequestRecommendations()) {
            service.updater.updateModule(module.name, module)
        }
    }
}
