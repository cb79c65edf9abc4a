/*
 * Validates a profile name and returns the first failing ProfileError, checking in order for a
 * missing name, a name that is too long, then invalid characters, or returns null.
 */
package tv.mirada.iris.presenters.profiles

import java.util.regex.Pattern

import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError

class ProfileInputValidator {

    companion object {
        val namePattern:Pattern = Pattern.compile("[\\p{L}0-9\\p{Space}]{1,16}")

        fun validateName(name:String?): ProfileError? {
            return when {
                name.isNullOrBlank() -> ProfileError.MISSING_MANDATORY_PARAMETER
                // This caps the length at 15, so a 16-letter name that the pattern would allow
                // still fails here.
                name.length > 15 -> ProfileError.PROFILE_NAME_TOO_LONG
                !namePattern.matcher(name).matches() -> ProfileError.PROFILE_NAME_INVALID
                else -> null
            }
        }
    }
}
