/*
 * Every call of this function throws NullPointerException.
 */
package tv.mirada.iris.uiframework.presenter

internal class ExtendedInfoPresenterFetchEpisodesClosure : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
