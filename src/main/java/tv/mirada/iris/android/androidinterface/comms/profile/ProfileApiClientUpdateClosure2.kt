package tv.mirada.iris.android.androidinterface.comms.profile

import tv.mirada.iris.android.androidinterface.model.profiles.Profile

/**
 * Converts a server profile DTO into a Profile using the client's own mapping; the mapping throws
 * on a DTO without an id or last-modified date.
 */
internal class ProfileApiClientUpdateClosure2(
    private val client: ProfileApiClient
): (ProfileDto) -> Profile {
    override fun invoke(it: ProfileDto): Profile = client.run { it.toProfile() }
}
