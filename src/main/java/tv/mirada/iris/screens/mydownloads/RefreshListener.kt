package tv.mirada.iris.screens.mydownloads

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull to refresh of the downloads list: the presenter's polling tasks are stopped and started
 * again, which reloads the list, and the spinner is cleared straight away.
 */
class RefreshListener(private val fragment: MyDownloadsFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val presenter = fragment.presenter
        presenter.cancelAllTasks()
        presenter.start()
        fragment.binding.swipeRefresh.isRefreshing = false
    }
}
