/*
 * Callable that, when invoked with a headers builder, sets the Content-Type of the request builder
 * captured at construction to application/json.
 */
package com.talletia.iptvclient.android.auth.data.repository

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.contentType

internal class AuthRepositoryRegisterResponseClosure1x1(
    private val request: HttpRequestBuilder,
) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        request.contentType(ContentType.Application.Json)
    }
}
