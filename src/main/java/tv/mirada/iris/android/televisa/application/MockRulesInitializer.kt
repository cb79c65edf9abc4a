/*
 * Holds one shared, optional mock interceptor and a mocking flag, both mutable and unset by
 * default.
 */
package tv.mirada.iris.android.televisa.application

import okhttp3.mock.MockInterceptor

object MockRulesInitializer {

    var mockInterceptor: MockInterceptor? = null
    var mockingEnabled: Boolean = false

}
