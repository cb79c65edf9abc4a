package unnamed

import com.google.gson.annotations.SerializedName

/**
 * DTO to represent AudioDto
 */
data class AudioDto(

    @field:SerializedName("audId")
    val audId: Int? = null,

    @field:SerializedName("nam")
    val name: String? = null,

    @field:SerializedName("cod")
    val codec: String? = null,

    @field:SerializedName("lan")
    val language: String? = null,

    @field:SerializedName("fmt")
    val fmt: List<String>? = null,

    @field:SerializedName("chs")
    val channels: String? = null

)
