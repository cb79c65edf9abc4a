/*
 * Compares the entered PIN exactly with the subscriber's PIN, or with a fixed fallback when no
 * user or PIN exists.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.UserService

class ValidateSubscriberPinUseCase(
        private val userService: UserService
) {

    private val currentPin: String
        get() = userService.user?.subscriber?.pin ?: "1111"

    fun isPinValid(pin: String) = pin == currentPin

    companion object
}
