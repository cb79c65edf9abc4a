package tv.mirada.iris.database.profiles

import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.android.androidinterface.service.ProfileService
import tv.mirada.iris.database.IrisDatabase
import tv.mirada.iris.database.profiles.dao.ProfileDao
import tv.mirada.iris.database.profiles.entities.ProfileConfigEntity

/**
 * Every call catches any Throwable, logs it and reports failure as false or null instead of
 * throwing.
 */
class ProfilesDatabase(
    val irisDatabase: IrisDatabase
) : ProfileService.Database {

    /**
     * Looked up on each access, so the DAO always comes from the current irisDatabase.
     */
    private val profileDao: ProfileDao
        get() = irisDatabase.profileDao()

    override suspend fun deleteAllProfiles(): Boolean {
        return try {
            profileDao.clearProfiles()
            true
        } catch (error: Throwable) {
            error.printStackTrace()
            false
        }
    }

    override suspend fun setActiveId(profileId: String): Boolean {
        return try {
            // The active profile id shares the config table with MAX_PROFILES, stored under the
            // fixed key ACTIVE_PROFILE.
            val entity: ProfileConfigEntity = ProfileConfigEntity("ACTIVE_PROFILE", profileId)
            profileDao.insertConfig(entity)
            true
        } catch (error: Throwable) {
            error.printStackTrace()
            false
        }
    }

    override suspend fun getActiveId(): String? {
        return try {
            profileDao.findProfile("ACTIVE_PROFILE")
        } catch (error: Throwable) {
            error.printStackTrace()
            null
        }
    }

    override suspend fun deleteActiveId(): Boolean {
        return try {
            profileDao.deleteAll()
            true
        } catch (error: Throwable) {
            error.printStackTrace()
            false
        }
    }

    override suspend fun getProfileList(): ProfileList? {
        // Returns null when no profiles are stored or MAX_PROFILES is missing; a non-numeric
        // MAX_PROFILES makes toInt throw, which also yields null.
        return runCatching {
            val profileEntities = profileDao.getConfigs()
            val profiles = profileEntities.map { toProfile(it) }
            val maxProfileString = profileDao.findProfile("MAX_PROFILES")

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

    override suspend fun synchronize(list: ProfileList): Boolean {
        return try {
            val profileEntities = list.profiles.map { toProfileEntity(it) }
            // The limit is stored as text, for example 5 becomes "5", and parsed back in
            // getProfileList.
            val configEntity = ProfileConfigEntity("MAX_PROFILES", list.maxProfiles.toString())
            profileDao.synchronize(profileEntities, configEntity)
            true
        } catch (error: Throwable) {
            error.printStackTrace()
            false
        }
    }

    companion object
}
