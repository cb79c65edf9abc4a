/*
 * Sends a GET request for the public app configuration and returns the raw HttpResponse without
 * reading or checking its body. The URL is built from the repository's configManager, joining
 * configUrl, the fixed public-config path and sdkKey.
 */
package com.talletia.iptvclient.android.auth.data.repository

import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope

internal class AuthRepositoryAppConfigResponseClosure(private val repository: AuthRepository) :
    suspend (CoroutineScope) -> HttpResponse {
    override suspend fun invoke(scope: CoroutineScope): HttpResponse =
        repository.client.request(
            "${repository.configManager.configUrl}/vplus/config/public/${repository.configManager.sdkKey}"
        ) {
            headers {
                contentType(ContentType.Application.Json)
            }
            method = HttpMethod.Get
        }
}
