/*
 * Declares NetflixDETPresenter, an interface with no members to implement.
 */
package tv.mirada.iris.presenters

interface NetflixDETPresenter {

}
