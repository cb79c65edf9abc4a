package tv.mirada.iris.presenters

import java.lang.ref.WeakReference
import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.model.NetflixInfo
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.GetNetflixInfoUseCase
import tv.mirada.iris.domain.GetNetflixInfoUseCaseImpl
import unnamed.LifecycleProvider

class NetflixPresenter(
    executor: BackgroundTasksService,
    view: NetflixContract.View,
    wireframe: NetflixContract.Wireframe,
    infoUseCase: GetNetflixInfoUseCaseImpl
) : NetflixContract.Presenter {
    companion object {
        const val defaultCode = 0
        private val TAG = NetflixPresenter::class.java.toString()
    }

    val executor: MiradaExecutor = executor
    val wireframe: NetflixContract.Wireframe = wireframe
    val infoUseCase: GetNetflixInfoUseCase = infoUseCase
    /**
     * Held weakly so the presenter does not keep the view alive after it is released.
     */
    val viewRef: WeakReference<NetflixContract.View> = WeakReference(view)

    override fun start() {
        // Runs the info request in the background; the result comes back on the UI thread while
        // the presenter's screen is alive.
        executor.executeRequest(LifecycleProvider(this, 6), MiradaRequest<Any?, NetflixInfo> {
            infoUseCase.getInfo()
        }, MiradaCallback<Any?, NetflixInfo> { result ->
            // A provisioned user gets the Netflix page; any error shows the Netflix contract popup.
            val url = if (result.isSuccess) infoUseCase.getNetflixUrl().data else null
            if (url != null) {
                wireframe.openPage(url)
            } else {
                viewRef.get()?.showParentalBlock()
            }
        })
    }
}
