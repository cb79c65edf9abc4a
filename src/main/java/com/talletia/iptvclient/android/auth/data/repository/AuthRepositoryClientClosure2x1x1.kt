/*
 * Sets up Ktor's Logging plugin with the most detailed level but with a logger that writes
 * nowhere, so nothing is output.
 */
package com.talletia.iptvclient.android.auth.data.repository

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging

internal class AuthRepositoryClientClosure2x1x1 : (Logging.Config) -> Unit {
    override fun invoke(config: Logging.Config) {
        config.apply {
            // Discards every log message.
            logger = object : Logger {
                override fun log(message: String) {
                }
            }
            // Level ALL passes request and response headers and bodies to the logger above.
            level = LogLevel.ALL
        }
    }
}
