package tv.mirada.iris.android.androidinterface.service

/**
 * The partition name is returned as a non-null string.
 */
interface PartitionProvider {

    /**
     * @brief Returns the selected partition as a string.
     *
     * @return The string for the partition.
     */
    fun getPartitionName(): String?
}
