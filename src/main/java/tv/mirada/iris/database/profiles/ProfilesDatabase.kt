/*
 * Keeps profiles and the active-profile choice in the DAO from IrisDatabase, and converts between
 * Profile and its ProfileEntity row. storeProfiles writes the converted entities together with a
 * MAX_PROFILES config row, and loadProfileListFromStore reverses this. The active profile is a
 * separate ACTIVE_PROFILE config row. Avatar link, blocked apps and channel preferences are kept
 * as Gson JSON text. Each store method prints any thrown error and reports it as false or null.
 */
package tv.mirada.iris.database.profiles

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tv.mirada.iris.android.androidinterface.comms.commons.AppDetailsDto
import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto
import tv.mirada.iris.android.androidinterface.comms.profile.ChannelPreferencesDto
import tv.mirada.iris.android.androidinterface.model.ImageSize
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.ChannelPreferences
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.android.androidinterface.service.ProfileService
import tv.mirada.iris.database.IrisDatabase
import tv.mirada.iris.database.profiles.dao.ProfileDao
import tv.mirada.iris.database.profiles.entities.ProfileConfigEntity
import tv.mirada.iris.database.profiles.entities.ProfileEntity

class ProfilesDatabase(
    val irisDatabase: IrisDatabase
) : ProfileService.Database {

    /**
     * A getter, so each access asks irisDatabase for the DAO instead of keeping one.
     */
    private val profileDao: ProfileDao
        get() = irisDatabase.profileDao()

    override suspend fun clearProfiles(): Boolean {
        return try {
            profileDao.deleteAllProfiles()
            true
        } catch (error: Throwable) {
            error.printStackTrace()
            false
        }
    }

    /**
     * Saves the id as a config row keyed ACTIVE_PROFILE, the key that loadActiveProfileIdFromStore
     * looks up.
     */
    override suspend fun storeActiveProfile(profileId: String): Boolean {
        return try {
            val entity: ProfileConfigEntity = ProfileConfigEntity("ACTIVE_PROFILE", profileId)
            profileDao.insertConfig(entity)
            true
        } catch (error: Throwable) {
            error.printStackTrace()
            false
        }
    }

    /**
     * Gives null both when nothing is stored and when the lookup throws, so callers cannot tell
     * these apart.
     */
    override suspend fun loadActiveProfileIdFromStore(): String? {
        return try {
            profileDao.findProfile("ACTIVE_PROFILE")
        } catch (error: Throwable) {
            error.printStackTrace()
            null
        }
    }

    override suspend fun clearActiveProfile(): Boolean {
        return try {
            profileDao.deleteActiveProfileConfig()
            true
        } catch (error: Throwable) {
            error.printStackTrace()
            false
        }
    }

    /**
     * Rebuilds the list from all profile rows plus the MAX_PROFILES text; if that text is not a
     * number, toInt throws and the result becomes null.
     */
    override suspend fun loadProfileListFromStore(): ProfileList? {
        return runCatching {
            val profileEntities = profileDao.getProfiles()
            val profiles = profileEntities.map { it.toProfile() }
            val maxProfileString = profileDao.findProfile("MAX_PROFILES")

            // An empty table or a missing limit both give null rather than an empty list, e.g.
            // three rows but no MAX_PROFILES gives null.
            if (profiles.isNotEmpty() && maxProfileString != null) {
                ProfileList(
                    profiles,
                    maxProfileString.toInt()
                )
            } else {
                null
            }
        }.onFailure { error ->
            error.printStackTrace()
        }.getOrElse { error ->
            error.printStackTrace()
            null
        }
    }

    override suspend fun storeProfiles(list: ProfileList): Boolean {
        return try {
            val profileEntities = list.profiles.map { it.toProfileEntity() }
            // The limit is stored as text, for example 5 becomes "5", and parsed back in
            // loadProfileListFromStore.
            val configEntity = ProfileConfigEntity("MAX_PROFILES", list.maxProfiles.toString())
            // Rows and limit go to the DAO in one call, so synchronizeProfiles decides how they
            // are written together.
            profileDao.synchronizeProfiles(ArrayList(profileEntities), configEntity)
            true
        } catch (error: Throwable) {
            error.printStackTrace()
            false
        }
    }

    companion object
}

/**
 * Scalar fields are copied, the type enum becomes its name as text, and nested values become JSON
 * strings.
 */
fun Profile.toProfileEntity() = ProfileEntity(
    id = this.id,
    avatarId = this.avatar?.id,
    imageLink = runCatching {
        // With no avatar or locator the link is null; a serialization error is printed and also
        // gives null, so the profile is still stored.
        this.avatar?.imageLocator?.let {
            Gson().toJson(
                    ImageLinkDto(
                            url = it.url,
                            sizes = (it.sizesReplacement as Map<ImageSize, String>?)?.mapKeys {
                                when (it.key) {
                                    ImageSize.S -> "S"
                                    ImageSize.M -> "M"
                                    ImageSize.L -> "L"
                                    ImageSize.XL -> "XL"
                                }
                            }))
        }
    }.onFailure(Throwable::printStackTrace).getOrNull(),
    audioLang = this.audioLang,
    name = this.name,
    lastModified = this.lastModified,
    type = when (this.type) {
        // toProfile maps any text it does not know back to LEGACY.
        Profile.Type.ADULT -> "ADULT"
        Profile.Type.MINOR -> "MINOR"
        Profile.Type.HOSPITALITY -> "HOSPITALITY"
        Profile.Type.LEGACY -> "LEGACY"
    },
    parentalRating = this.parentalRating,
    subtitlesLang = this.subtitlesLang,
    isPurchasePinRequired = this.isPurchasePinRequired,
    isPinRequired = this.isPinRequired,
    pinCode = this.pinCode,
    isParentalControlEnabled = this.isParentalControlEnabled,
    isAdultContentEnabled = this.isAdultContentEnabled,
    isNewAppsBlockingEnabled = this.isNewAppsBlockingEnabled,
    blockedApps = runCatching {
        // Each package id is wrapped in an AppDetailsDto; if serialization throws, the column is
        // null.
        Gson().toJson(this.blockedApps?.map {
            AppDetailsDto(
                packageId = it
            )
        })
    }.getOrNull(),
    channelPreferences = runCatching {
        Gson().toJson(this.channelPreferences?.map {
            ChannelPreferencesDto(
                id = it.channelId,
                audioLang = it.audioLanguage,
                subtitlesLang = it.subtitlesLanguage)
        })
    }.getOrNull(),
    wasAutomaticallyCreated = this.wasAutomaticallyCreated
)

/**
 * Undoes toProfileEntity; unreadable JSON in a nested column makes only that field null, not the
 * whole profile.
 */
fun ProfileEntity.toProfile() = Profile(
    id = this.id,
    avatar = if (this.avatarId != null && this.imageLink != null) {
        // Built only when both id and link are present; bad JSON is printed and gives a null
        // avatar.
        runCatching {
            Avatar(this.avatarId!!,
                   (Gson().fromJson(this.imageLink, ImageLinkDto::class.java)).let {
                       URLImageLocator(
                            it.url,
                            ImageType.AVATAR,
                            it.sizes?.mapKeys {
                                // Keys are uppercased first, so "xl" gives XL, and unknown codes
                                // fall back to M; if two keys land on M, e.g. "m" and "huge",
                                // mapKeys keeps the later one.
                                when (it.key.uppercase()) {
                                    "S" -> ImageSize.S
                                    "M" -> ImageSize.M
                                    "L" -> ImageSize.L
                                    "XL" -> ImageSize.XL
                                    else -> ImageSize.M
                                }
                            })
                   }, true)
        }.onFailure(Throwable::printStackTrace).getOrNull()
    } else null,
    audioLang = this.audioLang,
    name = this.name,
    lastModified = this.lastModified,
    type = when (this.type) {
        "ADULT" -> Profile.Type.ADULT
        "MINOR" -> Profile.Type.MINOR
        "HOSPITALITY" -> Profile.Type.HOSPITALITY
        else -> Profile.Type.LEGACY
    },
    parentalRating = this.parentalRating,
    subtitlesLang = this.subtitlesLang,
    isPurchasePinRequired = this.isPurchasePinRequired,
    isPinRequired = this.isPinRequired,
    pinCode = this.pinCode,
    isParentalControlEnabled = this.isParentalControlEnabled,
    isAdultContentEnabled = this.isAdultContentEnabled,
    isNewAppsBlockingEnabled = this.isNewAppsBlockingEnabled,
    blockedApps = this.blockedApps?.let {
        runCatching {
            (Gson().fromJson(it, object : TypeToken<List<AppDetailsDto>>() {}.type) as List<AppDetailsDto>).mapNotNull {
                // Entries with a null packageId are dropped rather than failing the list.
                it.packageId
            }
        }.getOrNull()
    },
    channelPreferences = this.channelPreferences?.let {
        runCatching {
            (Gson().fromJson(it, object : TypeToken<List<ChannelPreferencesDto>>() {}.type) as List<ChannelPreferencesDto>).mapNotNull {
                // Preferences without an id are skipped by returning null from the lambda; the
                // nullable language fields pass through unchanged.
                ChannelPreferences(
                    channelId = it.id ?: return@mapNotNull null,
                    audioLanguage = it.audioLang,
                    subtitlesLanguage = it.subtitlesLang
                )
            }
        }.getOrNull()
    },
    wasAutomaticallyCreated = this.wasAutomaticallyCreated
)
