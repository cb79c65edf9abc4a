/*
 * Configuration block for the HttpTimeout plugin that copies one millisecond value into the
 * request, connect and socket timeouts.
 */
package com.talletia.iptvclient.android.auth.data.repository

import io.ktor.client.plugins.HttpTimeout

internal class TimeoutCapabilityConfigBlock(
    private val timeoutMillis: Long,
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(configuration: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        // For example, 15000 caps each of the three timeouts at 15 seconds.
        configuration.requestTimeoutMillis = timeoutMillis
        configuration.connectTimeoutMillis = timeoutMillis
        configuration.socketTimeoutMillis = timeoutMillis
    }
}
