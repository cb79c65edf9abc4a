/*
 * Keeps the background tasks service, typed only as a plain Executor, so work submitted here
 * depends on nothing beyond that interface.
 */
package tv.mirada.iris.presenters

import java.util.concurrent.Executor

import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.NetflixImpressionUseCase

class ImpressionSender(
    niuc: NetflixImpressionUseCase,
    backgroundTasksService: BackgroundTasksService
) {
    private val executor: Executor = backgroundTasksService
}
