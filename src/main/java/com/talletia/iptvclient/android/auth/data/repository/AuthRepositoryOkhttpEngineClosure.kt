/*
 * Configures the OkHttp engine by adding a Sentry interceptor, so each HTTP call sent through this
 * engine is recorded by Sentry.
 */
package com.talletia.iptvclient.android.auth.data.repository

import io.ktor.client.engine.okhttp.OkHttpConfig
import io.sentry.okhttp.SentryOkHttpInterceptor

internal class AuthRepositoryOkhttpEngineClosure(repository: AuthRepository) : (OkHttpConfig) -> Unit {
    override fun invoke(config: OkHttpConfig) {
        config.apply {
            addInterceptor(interceptor = SentryOkHttpInterceptor())
        }
    }
}
