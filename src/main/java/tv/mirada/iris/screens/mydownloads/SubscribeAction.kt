package tv.mirada.iris.screens.mydownloads

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.comms.Result

/**
 * The subscribe button's request and callback: the request fetches the packages that add
 * downloads; the callback offers them, or shows the error popup when the fetch failed or found
 * none.
 */
class SubscribeAction(val presenter: MyDownloadsPresenter) : MiradaRequest<Any?, Any?>, MiradaCallback<Any?, Any?> {

    override fun execute(): Result<*, *> = presenter.subscribableUpgrades.obtainSubscribableUpgrades()

    override fun onResult(result: Result<*, *>) {
        val view = presenter.view ?: return
        view.setBusy(false)
        val packages = (result.data as? List<*>)?.filterNotNull()
        if (result.isSuccess && !packages.isNullOrEmpty()) {
            view.showItems(packages)
        } else {
            view.showErrorPopup(MyDownloadsContractViewShowSubscribePopupClosure)
        }
    }
}
