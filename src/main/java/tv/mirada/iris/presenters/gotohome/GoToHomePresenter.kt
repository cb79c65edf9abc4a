/*
 * Implements the empty go-to-home presenter marker and adds no members.
 */
package tv.mirada.iris.presenters.gotohome

class GoToHomePresenter: GoToHomeContract.Presenter
