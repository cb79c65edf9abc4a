/*
 * Empty marker interfaces for the go-to-home presenter, view and wireframe roles.
 */
package tv.mirada.iris.presenters.gotohome

interface GoToHomeContract {

    interface Presenter

    interface View

    interface Wireframe
}
