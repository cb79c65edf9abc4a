package unnamed

/**
 * DTO to represent AudioDto
 */
data class AudioDto(

    @field:i98("audId")
    val audId: Int? = null,

    @field:i98("nam")
    val name: String? = null,

    @field:i98("cod")
    val codec: String? = null,

    @field:i98("lan")
    val language: String? = null,

    @field:i98("fmt")
    val fmt: List<String>? = null,

    @field:i98("chs")
    val channels: String? = null

)
