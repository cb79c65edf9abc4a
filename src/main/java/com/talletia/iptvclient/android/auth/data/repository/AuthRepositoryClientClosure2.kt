/*
 * Builds a Ktor HttpClient on the repository's okhttpEngine. It applies one timeout value from
 * configManager to every phase and registers JSON content negotiation for request and response
 * bodies.
 */
package com.talletia.iptvclient.android.auth.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import kotlinx.serialization.json.Json

internal class AuthRepositoryClientClosure2(private val repository: AuthRepository) : () -> HttpClient {
    override fun invoke(): HttpClient {
        return HttpClient(repository.okhttpEngine) {
            // The same configManager.timeout value bounds the whole request, connection setup and
            // the gap between socket reads. For example, 10000 gives ten seconds to each phase.
            install(HttpTimeout) {
                requestTimeoutMillis = repository.configManager.timeout
                connectTimeoutMillis = repository.configManager.timeout
                socketTimeoutMillis = repository.configManager.timeout
            }
            install(ContentNegotiation) {
                // The converter is set to ignore unknown keys, so extra fields sent by the server
                // do not make decoding fail.
                register(
                    ContentType.Application.Json,
                    KotlinxSerializationConverter(Json { ignoreUnknownKeys = true })
                )
            }
        }
    }
}
