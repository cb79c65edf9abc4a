/*
 * Casts the result's data to a nullable PagedContentList, which throws ClassCastException for any
 * other type, then always throws NullPointerException.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.PagedContentList

internal class ExtendedInfoPresenterFetchEpisodesClosure2 : (Result<*, *>) -> Any? {
    override fun invoke(value: Result<*, *>): Any? {
        value.data as PagedContentList?
        throw NullPointerException()
    }
}
