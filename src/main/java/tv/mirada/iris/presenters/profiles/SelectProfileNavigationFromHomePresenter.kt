/*
 * Implements the contract's empty Presenter interface and adds no members of its own.
 */
package tv.mirada.iris.presenters.profiles

class SelectProfileNavigationFromHomePresenter: SelectProfileNavigationFromHomeContract.Presenter {


}
