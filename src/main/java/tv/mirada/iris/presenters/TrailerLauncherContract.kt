/*
 * Declares empty interfaces for the trailer launcher's wireframe, view and presenter roles.
 */
package tv.mirada.iris.presenters

interface TrailerLauncherContract {

    interface Wireframe

    interface View

    interface Presenter
}
