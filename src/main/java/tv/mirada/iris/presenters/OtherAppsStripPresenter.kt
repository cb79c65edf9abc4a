/*
 * Strip presenter over SimpleStripPresenter, built with all nullable dependencies null; start
 * keeps the last non-null model so an elementsService4 notification can replay start with it.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.presenters.model.StripModel

/**
 * Presenter for a strip that is to display Netflix content
 */
class OtherAppsStripPresenter protected constructor() : SimpleStripPresenter<SimpleStripContract.View>(
    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false
) {

    private lateinit var model: StripModel

    override fun onNotification(serviceName: String, type: String) {
        super.onNotification(serviceName, type)
        when (type) {
            NotificationTypes.Elements.elementsService4 -> {
                // Skips the replay until a non-null model is stored, since reading an
                // uninitialized lateinit throws.
                if (::model.isInitialized) start(model)
            }
        }
    }

    override fun start(model: StripModel?) {
        super.start(model)
        if (model != null) this.model = model
        TODO()
    }

    override fun release() {
        super.release()
    }

    companion object
}
