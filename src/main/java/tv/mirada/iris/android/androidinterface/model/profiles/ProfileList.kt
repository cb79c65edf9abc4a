/*
 * Holds profiles with a maxProfiles count that this class never checks against the list size.
 */
package tv.mirada.iris.android.androidinterface.model.profiles

data class ProfileList(
        val profiles: List<Profile>,
        val maxProfiles: Int
)
