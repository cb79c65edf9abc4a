/*
 * Gson model that maps short JSON keys to readable names. Gson fills the fields by reflection, so
 * fields with private setters, and fully private fields, still get their values.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class TitleInfoDto {
    @SerializedName("nam")
    var name: String? = null
        private set

    @SerializedName("img")
    var image: ImagesDto? = null
        private set

    @SerializedName("tit")
    var title: String? = null
        private set

    @SerializedName("syn")
    var synopsis: String? = null
        private set

    @SerializedName("cti")
    var certification: String? = null
        private set

    /**
     * Language, awards and advisories have no public accessor, so only this class can read them.
     */
    @SerializedName("lan")
    private var language: String? = null

    @SerializedName("awa")
    private var awards: String? = null

    @SerializedName("adv")
    private var advisories: List<String>? = null
}
