/*
 * Lifecycle contract for presenters started with an optional model of type T.
 */
package tv.mirada.iris.presenters

interface ElementsPresenter<T> {

    fun start(model: T?)

    fun resume()

    fun pause()

    fun release()

}
