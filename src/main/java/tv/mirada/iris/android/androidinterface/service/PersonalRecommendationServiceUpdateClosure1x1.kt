package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidinterface.model.Module

/**
 * Pushes [module] to the service's updater once the service confirms that an update should happen.
 */
internal class PersonalRecommendationServiceUpdateClosure1x1(
    val service: PersonalRecommendationService,
    val module: Module
) : suspend (CoroutineScope) -> Unit {
    /**
     * The check runs on every invocation, so a module handed to this closure is dropped whenever
     * the service reports that no update should happen.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing from the scope is used; the update is keyed by the module's own name.
        if (PersonalRecommendationService.shouldUpdate(service)) {
            service.updater.updateModule(module.name, module)
        }
    }
}
