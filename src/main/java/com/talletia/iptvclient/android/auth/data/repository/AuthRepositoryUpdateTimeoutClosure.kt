/*
 * Client configuration callable that installs the HttpTimeout plugin with one millisecond limit
 * given at construction.
 */
package com.talletia.iptvclient.android.auth.data.repository

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout

internal class AuthRepositoryUpdateTimeoutClosure(
    private val timeoutMillis: Long,
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        // That single value becomes the request, connect and socket timeouts alike.
        config.install(HttpTimeout, TimeoutCapabilityConfigBlock(timeoutMillis))
    }
}
