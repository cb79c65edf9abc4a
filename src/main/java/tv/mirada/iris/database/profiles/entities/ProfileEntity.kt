/*
 * Room entity for one stored profile: identity, avatar, languages, parental and PIN settings, app
 * blocking and channel preferences. Blocked apps and channel preferences are each held as one
 * nullable string, and the last-modified time is a string.
 */
package tv.mirada.iris.database.profiles.entities

import androidx.room.Entity

@Entity
data class ProfileEntity(
    val id: String,
    val avatarId: String?,
    val imageLink: String?,
    val audioLang: String?,
    val name: String?,
    val lastModified: String,
    val type: String,
    val parentalRating: Int?,
    val isParentalControlEnabled: Boolean,
    val subtitlesLang: String?,
    val isPurchasePinRequired: Boolean,
    val isPinRequired: Boolean,
    val pinCode: String?,
    val isAdultContentEnabled: Boolean,
    val isNewAppsBlockingEnabled: Boolean,
    val blockedApps: String?,
    val channelPreferences: String?,
    val wasAutomaticallyCreated: Boolean
)
