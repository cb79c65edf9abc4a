/*
 * Implements the trailer launcher presenter contract, holding only a public default index of zero
 * and a private default image size limit.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams

class TrailerLauncherPresenter : TrailerLauncherContract.Presenter {

    companion object {
        const val DEFAULT_INDEX = 0
        private val DEFAULT_IMAGE_SIZE = DeliveryLimitParams.create(20, 20, 20)
    }
}
