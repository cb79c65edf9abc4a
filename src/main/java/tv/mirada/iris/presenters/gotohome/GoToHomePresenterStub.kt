/*
 * Stub that implements the empty go-to-home presenter marker and has no members.
 */
package tv.mirada.iris.presenters.gotohome

class GoToHomePresenterStub: GoToHomeContract.Presenter
