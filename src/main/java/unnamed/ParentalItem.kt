package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Parental item read from JSON.
 */
private data class ParentalItem(
    /**
     * Parsed ordinal value
     */
    @SerializedName("par")
    val ordinal: Int,

    /**
     * Whether this is the default parental item
     */
    @SerializedName("def")
    val defaultParental: Boolean,

    /**
     * Parsed identifier
     */
    @SerializedName("code")
    val identifier: String
)
