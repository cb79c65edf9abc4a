/*
 * Reads a stored profile list from a map-shaped byte stream and never writes one. deserialize
 * reads the map through SerializerUtils. It turns each profilesList entry into a LEGACY Profile
 * with most fields set to null, false or empty, then pairs the list with maxProfiles.
 * activeProfileFileName is read from the storage service under a fixed key. It is null when there
 * is no storage service or the stored object is not a String.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream

import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class ProfilesSerializerImpl(dataStorageService: DataStorageService?) :
    ByteArraySerializer<ProfileList>(dataStorageService), ProfilesSerializer {
    override fun serialize(
        data: ProfileList,
        stream: DataOutputStream
    ) {
        // Profiles are only read from storage
    }

    /**
     * Returns null only when the top-level map cannot be read. A missing profilesList skips the
     * loop and yields an empty profile list rather than null.
     */
    override fun deserialize(stream: DataInputStream): ProfileList? {
        val map = SerializerUtils.readMap(stream)
        return if (map != null) {
            val profilesList = ArrayList<Profile>()
            val maxProfiles: Int
            SerializerUtils.getListOrNull("profilesList", map)?.forEach {
                val profile = it as Map<String, Any?>
                val id = SerializerUtils.getString("id", profile)
                val avatar: Avatar? = SerializerUtils.getMapOrNull("avatar", profile)?.let {
                    Avatar(
                        id = SerializerUtils.getString("id", it),
                        imageLocator = URLImageLocator(SerializerUtils.getString("imageUrl", it)),
                        isSelected = SerializerUtils.getBoolean("isSelected", it)
                    )
                }
                val audioLang = SerializerUtils.getStringOrNull("audioLang", profile)
                val name = SerializerUtils.getStringOrNull("name", profile)
                // The stored lastModified value is what becomes the profile's profileListId.
                val profileListId = SerializerUtils.getString("lastModified", profile)
                // Every profile read here gets the LEGACY type, whatever the stored data holds.
                val profileType = Profile.Type.LEGACY

                profilesList.add(
                    Profile(
                        id,
                        avatar,
                        audioLang,
                        name,
                        profileListId,
                        profileType,
                        null,
                        null,
                        false,
                        false,
                        null,
                        false,
                        false,
                        false,
                        false,
                        emptyList(),
                        null
                    )
                )
            }
            // Read after the loop, so maxProfiles comes from the top-level map, not from any
            // profile entry.
            maxProfiles = SerializerUtils.getInt("maxProfiles", map)

            ProfileList(
                profiles = profilesList,
                maxProfiles = maxProfiles
            )
        } else {
            null
        }
    }

    /**
     * Looked up on every access rather than cached, so it reflects the storage service's current
     * object.
     */
    override val activeProfileFileName: String?
        get() = storageService?.loadObject("profiles_active.dat") as? String
}
