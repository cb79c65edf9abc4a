/*
 * Builds the OkHttpClient with the AndroidIrisInterface header interceptor first, then each entry
 * of CoilRequestManager.interceptors in list order, as the list stands when invoke runs.
 */
package tv.mirada.iris.uiframework.core.image

import okhttp3.OkHttpClient

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

internal class CoilRequestManagerCompanionInitializeClosure1x2 : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = OkHttpClient.Builder().let { builder ->
        builder.addInterceptor(AndroidIrisInterface.getAddHeadersInterceptor())
        CoilRequestManager.interceptors.forEach {
            builder.addInterceptor(it)
        }
        builder.build()
    }
}
