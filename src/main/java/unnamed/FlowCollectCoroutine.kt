package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * Passes the receiver to checkPurchases inside coroutineScope, which returns only after its child
 * coroutines finish.
 */
internal suspend fun dt6.collectValue(appRepository: AppRepository) {
    coroutineScope {
        appRepository.checkPurchases(this@collectValue)
    }
}
