package tv.mirada.iris.uiframework.utils

import java.util.Locale

class PlayerUtil {

    companion object {

        /**
         * Transform ISO 639-1 language code to ISO 639-2 language code
         *
         * @param isoLanguage ISO 639-1 code
         * @return the ISO 639-2 code, or null if it cannot be resolved
         */
        @JvmStatic
        fun toIso3Language(isoLanguage: String?): String? {
            if (isoLanguage != null) {
                try {
                    // If no three-letter code exists, isO3Language throws
                    // MissingResourceException; it is caught so the result becomes null.
                    return Locale(isoLanguage).isO3Language
                } catch (e: Throwable) {
                }
            }
            return null
        }
    }
}
