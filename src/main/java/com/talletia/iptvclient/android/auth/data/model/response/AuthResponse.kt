package com.talletia.iptvclient.android.auth.data.model.response

sealed class AuthResponse<out T : Any?, out E> {
    /**
     * Payload is typed Any?, not T, so callers must cast it themselves.
     */
    data class Success<T>(val data: Any?) : AuthResponse<T, Nothing>()
    data class Failure<E>(val error: ErrorResponse) : AuthResponse<Nothing, E>()

}
