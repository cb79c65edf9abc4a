/*
 * Describes one user profile as a data class: avatar, languages, parental and PIN settings,
 * blocked apps and per-channel language preferences.
 */
package tv.mirada.iris.android.androidinterface.model.profiles

data class Profile(
        val id: String,
        val avatar: Avatar?,
        val audioLang: String?,
        val name: String?,
        val lastModified: String,
        val type: Type,
        val parentalRating: Int?,
        val subtitlesLang: String?,
        val isPurchasePinRequired: Boolean,
        val isPinRequired: Boolean,
        val pinCode: String?,
        val isParentalControlEnabled: Boolean,
        val isAdultContentEnabled: Boolean,
        val isNewAppsBlockingEnabled: Boolean,
        val wasAutomaticallyCreated: Boolean,
        val blockedApps: List<String>?,
        val channelPreferences: List<ChannelPreferences>?
) {
    /**
     * Every Profile holds exactly one of these four kinds, because type is non-null and has no
     * default.
     */
    enum class Type {
        ADULT, MINOR, HOSPITALITY, LEGACY
    }
}
