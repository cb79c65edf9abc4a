/*
 * Presents a discovery strip on top of the simple strip presenter, passing null for every
 * constructor argument and false for the flag. When the view reports it is unavailable, loadModel
 * drops the strip's component. Otherwise it hands the model to the shared executor together with a
 * lifecycle provider.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.NetflixCell
import tv.mirada.iris.presenters.model.StripModel

import unnamed.LifecycleProvider
import unnamed.StripModelCallback

open class DiscoveryStripPresenter protected constructor() :
    SimpleStripPresenter<DiscoveryStripContract.View>(
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        false
    ), DiscoveryStripContract.Presenter {

    final override fun nodeSelected(
        isPrimary: Boolean,
        position: Int,
        action: ElementsSelectAction,
        isFocused: Boolean,
        isRetry: Boolean
    ) {
        nodeList?.nodes?.getOrNull(position)?.let { node ->
            node.cell as NetflixCell
            throw NullPointerException()
        }
    }

    final override fun loadModel(model: StripModel) {
        // An unavailable view removes the component by its id and returns before any work is
        // queued on the executor.
        if (!view?.isAvailable!!) {
            onComponentRemoved(model.component.id)
            return
        }
        executor.execute(
            LifecycleProvider(this, 3),
            StripModelCallback(this, model),
            StripModelCallback(this, model)
        )
    }

    final override fun release() {
        super.release()
        throw NullPointerException()
    }
}
