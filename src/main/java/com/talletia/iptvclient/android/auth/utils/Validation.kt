package com.talletia.iptvclient.android.auth.utils

import android.util.Patterns

/**
 * Validates user input.
 */
object Validation {


    /**
     * Uses the Android platform email pattern, which must match the whole string.
     */
    fun isValidEmail(email: String) =
        Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Checks if a password meets complexity requirements.
     * Password should meet the following criteria:
     * - Minimum length of 8 characters, letters and digits only, with at least one lower case letter,
     *   one upper case letter and one digit.
     * @param password The password to be validated.
     */
    fun isValidPassword(password: String) =
        "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,}\$".toRegex().matches(password)


    /**
     * Checks if a password and OTP combination is valid.
     * The password should be valid according to the isValidPassword function, and the OTP should have a length of 4.
     */

    fun isValidPasswordAndOtp(password: String, otp: String) =
        isValidPassword(password = password) && otp.length == 4


    /**
     * Validates a phone number. Must be at least 7 digits (no dash, space, or parenthesis).
     */

    fun isValidPhone(phone: String) =
        "^[0-9]{7,}$".toRegex().matches(phone)


    /**
     * Determines identity type: "phone" if all digits, "email" otherwise.
     */

    fun getIdentityType(identity: String): String {
        // An empty identity counts as "phone", because all() is true on empty input; isDigit also
        // accepts non-ASCII digits.
        return if (identity.all { it.isDigit() }) "phone" else "email"
    }


}
