package tv.mirada.iris.android.androidinterface.model

/**
 * Represents download limit information for a specific download category.
 *
 * This class stores the current usage and maximum allowed value for download limits,
 * as well as derived information like the remaining span of available downloads.
 *
 * @property currentValue The current number of downloads used in this category
 * @property maxValue The maximum number of downloads allowed in this category
 * @property span The remaining number of downloads available (difference between max and current)
 */
class DownloadLimitInfo(
    val currentValue: Short,
    val maxValue: Short
) {
    /**
     * The remaining number of downloads available in this category.
     *
     * Calculated as the difference between maxValue and currentValue.
     */
    val span = maxValue - currentValue

    /**
     * Two DownloadLimitInfo objects are equal if they have the same currentValue and maxValue.
     *
     * Note: The span property is not considered in equals/hashCode as it's derived from the other properties.
     */
    override fun equals(other: Any?): Boolean {
        // Identity short-circuit; span is derived from the two compared fields, so comparing them
        // is enough for equality.
        if (this === other) return true
        if (other !is DownloadLimitInfo) return false

        if (currentValue != other.currentValue) return false
        if (maxValue != other.maxValue) return false

        return true
    }

    /**
     * Generate a hash code based on currentValue and maxValue.
     *
     * This is consistent with the equals method implementation.
     */
    override fun hashCode(): Int {
        // Short.hashCode is the value itself, so equal pairs hash equally, matching equals.
        var result = currentValue.hashCode()
        // Multiplying by 31 makes order matter: (1, 2) hashes to 33 while (2, 1) hashes to 63.
        result = 31 * result + maxValue.hashCode()
        return result
    }

    /**
     * Returns a string representation of this DownloadLimitInfo.
     *
     * The output includes only the currentValue and maxValue properties,
     * using data class style formatting.
     */
    override fun toString(): String {
        // Span is left out of the string; with currentValue=3 and maxValue=5 it would be 2 and can
        // be recomputed.
        return "DownloadLimitInfo(currentValue=$currentValue, maxValue=$maxValue)"
    }

}
