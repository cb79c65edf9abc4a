/*
 * Keeps the profile list, its maximum size and the active profile id in the database's DAO, behind
 * the ProfileDataSource interface. Each method fetches the DAO, casts it to ProfileDaoImpl and
 * catches any Throwable, printing it and returning null or false instead of throwing. The maximum
 * and the active id are stored as string values under the MAX_PROFILES and ACTIVE_PROFILE keys.
 * Writes and syncs choose between two numbered call variants by dao.mode and run them with
 * dao.context.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.database.IrisDatabase

class ProfileStore(
    private val database: IrisDatabase
) : ProfileDataSource {

    override suspend fun getProfiles(): ProfileList? {
        return try {
            val dao = database.getDao() as ProfileDaoImpl
            val entities = dao.getAllProfiles()
            val profiles = entities.map { ProfileMapper.toProfile(it) }
            // Stored as text, so a non-numeric value makes toInt throw, and the catch turns that
            // into null.
            val savedMax = dao.getValue("MAX_PROFILES")

            // No stored profiles or no saved maximum both give null, the same result as a failed
            // read.
            if (profiles.isNotEmpty() && savedMax != null) {
                ProfileList(profiles, savedMax.toInt())
            } else null
        } catch (t: Throwable) {
            t.printStackTrace()
            t.printStackTrace()
            null
        }
    }

    override suspend fun saveProfiles(data: ProfileList): Boolean {
        return try {
            val profiles = data.profiles.map { ProfileMapper.toEntity(it) }
            // The maximum is written as a string under the key that getProfiles parses back.
            val config = ProfileConfigEntry("MAX_PROFILES", data.maxProfiles.toString())
            val dao = database.getDao() as ProfileDaoImpl

            // Mode 0 uses variant 1 and any other mode uses variant 2, both with the same entities
            // and config entry.
            when (dao.mode) {
                0 -> TransactionRunner.runInTransaction(dao.context, DaoTransactionBlock(1, dao, profiles, config))
                else -> TransactionRunner.runInTransaction(dao.context, DaoTransactionBlock(2, dao, profiles, config))
            }
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    override suspend fun getActiveProfile(): String? {
        return try {
            val dao = database.getDao() as ProfileDaoImpl
            dao.getValue("ACTIVE_PROFILE")
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    override suspend fun setActiveProfile(id: String): Boolean {
        return try {
            val dao = database.getDao() as ProfileDaoImpl
            dao.insert(ProfileConfigEntry("ACTIVE_PROFILE", id))
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    override suspend fun syncActiveProfile(): Boolean {
        return try {
            val dao = database.getDao() as ProfileDaoImpl
            when (dao.mode) {
                0 -> DbExecutor.execute(dao.context, KeyedDaoCall(dao, "ACTIVE_PROFILE", 7))
                else -> DbExecutor.execute(dao.context, KeyedDaoCall(dao, "ACTIVE_PROFILE", 9))
            }
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    override suspend fun syncDeviceState(): Boolean {
        return try {
            val dao = database.getDao() as ProfileDaoImpl
            when (dao.mode) {
                0 -> DbExecutor.execute(dao.context, DaoCall(dao, 5))
                else -> DbExecutor.execute(dao.context, DaoCall(dao, 6))
            }
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }
}
