package tv.mirada.iris.domain.profile

/**
 * All data is keyed by profile id, so each profile keeps its own last channel and recent list.
 */
interface ProfileStorage {
    /**
     * Save last zapped channel on the given profile
     */
    fun setLastZappedChannel(profileId: String?, channelId: String)

    /**
     * Get last zapped channel on the given profile
     */
    fun getLastZappedChannel(profileId: String?): String?

    /**
     * Save the list of channels on the given profile
     */
    fun saveZappedChannels(profileId: String?, channels: List<String>)

    /**
     * Get list of channels on the given profile
     */
    fun getZappedChannels(profileId: String?): List<String>

    /**
     * Clear lists of channels on the given profile
     */
    fun clearZappedChannels(profileId: String?)
}
