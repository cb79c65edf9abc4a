/*
 * Sealed result type where Success wraps data of type T and Failure always wraps an ErrorResponse,
 * whatever E is.
 */
package com.talletia.iptvclient.android.auth.data.model.response

sealed class AuthResponse<out T : Any?, out E> {
    data class Success<T>(val data: T) : AuthResponse<T, Nothing>()
    data class Failure<E>(val error: ErrorResponse) : AuthResponse<Nothing, E>()

}
