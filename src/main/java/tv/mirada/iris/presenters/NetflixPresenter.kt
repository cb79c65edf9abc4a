package tv.mirada.iris.presenters

import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.GetNetflixInfoUseCase
import tv.mirada.iris.domain.GetNetflixInfoUseCaseImpl
import tv.mirada.iris.screens.elements.NetflixWireframe
import unnamed.ContentLaunchCallback
import unnamed.ErrorDialogCallback
import unnamed.LifecycleProvider

class NetflixPresenter(
    executor: BackgroundTasksService,
    view: NetflixContract.View,
    wireframe: NetflixWireframe,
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
        // Runs the info request in the background; the integer tags choose the lifecycle and
        // callback branches, and null means there is no node list yet.
        executor.executeRequest(LifecycleProvider(this, 6), ErrorDialogCallback(this, 10), ContentLaunchCallback(this, null, 1))
    }
}
