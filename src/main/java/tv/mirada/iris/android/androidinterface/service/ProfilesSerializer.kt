/*
 * Serializer for profile lists that also exposes the active profile's file name.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList

interface ProfilesSerializer : Serializer<ProfileList> {

    val activeProfileFileName: String?
}
