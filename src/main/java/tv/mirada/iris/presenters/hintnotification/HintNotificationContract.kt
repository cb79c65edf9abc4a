/*
 * Declares the hint notification view, built on SelectActionContract.View, with availability
 * states and an empty wireframe and presenter.
 */
package tv.mirada.iris.presenters.hintnotification

import tv.mirada.iris.presenters.SelectActionContract

interface HintNotificationContract {

   enum class Availability {
        Enabled,
        Disabled,
        Live
    }

    interface Wireframe {}

    interface View : SelectActionContract.View  {}

    interface Presenter {}
}
