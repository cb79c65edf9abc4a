package tv.mirada.iris.screens.tvepg.presenter

import tv.mirada.iris.domain.EPGMapUseCase
import tv.mirada.iris.uiframework.utils.EpgLoaderHelper

/**
 * The presenter's jobs, posted to its executor (start and stop) or its main-thread handler
 * (update); the code picks the job.
 * 1: start - hands the presenter to the signals use case, builds the grid map of the selected
 * channel list (keeping the rows already loaded), makes the loader that fills it, then has the
 * view redraw its rows and starts the updates.
 * 0: stop - ends the updates and drops the loader.
 * 2: update - fetches the events of the channels asked for since the last update, redraws the
 * grid and comes again after UPDATE_INTERVAL_MS.
 */
class EPGPresenterRunnable(val presenter: EPGPresenter, val code: Int) : Runnable {

    override fun run() {
        when (code) {
            1 -> {
                presenter.signalsUseCase.presenter = presenter
                val channelIds = ArrayList(presenter.channelList?.channelIds.orEmpty())
                val map = EPGMapUseCase(presenter.startCalendar, presenter.endCalendar, channelIds,
                        previousUseCase = presenter.epgMapUseCase)
                presenter.epgMapUseCase = map
                presenter.epgLoaderHelper = EpgLoaderHelper(presenter.miradaExecutor, presenter.lifecycle,
                        presenter.epgEventsUseCase, map) { presenter.view.showError() }
                presenter.handler.post {
                    presenter.view.showEmptyState()
                    presenter.handler.removeCallbacks(presenter.updateRunnable)
                    presenter.handler.post(presenter.updateRunnable)
                }
            }
            0 -> {
                presenter.handler.post { presenter.handler.removeCallbacks(presenter.updateRunnable) }
                presenter.epgLoaderHelper = null
            }
            2 -> {
                presenter.epgLoaderHelper?.refreshEpg()
                presenter.view.refreshView()
                presenter.handler.postDelayed(presenter.updateRunnable, UPDATE_INTERVAL_MS)
            }
        }
    }

    companion object {
        /** The loader skips a channel fetched less than a second before, so updates come each second. */
        const val UPDATE_INTERVAL_MS = 1000L
    }
}
