package com.talletia.iptvclient.android.auth.utils

import com.talletia.iptvclient.android.idmnc.R

object InputValidator {

    /**
     * Validates an email identifier. Returns a string resource ID for the error
     * message, or null if valid (or input is not yet actionable).
     */

    fun validateEmail(input: String): Int? {
        // Input is skipped only when it is short and has no '@', so "abc" passes but "a@b" is
        // checked.
        if (input.length < 5 && '@' !in input) return null
        if (!Validation.isValidEmail(input)) return R.string.error_email_incorrect
        return null
    }

    /**
     * Validates a password against the format criteria.
     * Returns a string resource ID for the error message, or null if valid.
     */
    fun validatePassword(input: String): Int? {
        // Inputs under 5 characters get no error yet; from 5 on, the full criteria apply.
        if (input.length < 5) return null
        if (!Validation.isValidPassword(input)) return R.string.error_password_criteria
        return null
    }

    /**
     * Checks only the password length: returns the criteria error resource ID
     * when the input is exactly 5 characters long, or null otherwise.
     */

    fun validatePasswordLength(input: String): Int? {
        if (input.isNotEmpty() && input.length == 5 ) {
            return R.string.error_password_criteria
        }
        return null
    }

    /**
     * Under 5 characters there is no error; 5 or 6 digits fail, since the pattern needs at least
     * 7.
     */
    fun validatePhone(input: String): Int? {
        if (input.length < 5) return null
        if (!Validation.isValidPhone(input)) return R.string.error_phone_incorrect
        return null
    }

    /**
     * Applies the given prefix to the phone number, replacing a leading "0" if present.
     */

    fun applyPhonePrefix(prefix: String, phone: String): String {
        // Only a leading "0" is replaced, e.g. prefix "62" with "0812" gives "62812", while "812"
        // gives "62812" too.
        return if (phone.startsWith("0")) {
            phone.replaceFirst("0", prefix)
        } else {
            "$prefix$phone"
        }
    }
}
