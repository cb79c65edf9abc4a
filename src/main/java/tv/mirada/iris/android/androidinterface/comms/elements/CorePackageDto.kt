/*
 * Holds one package entry that Gson reads from JSON. Each annotated field is bound to the key
 * named in its SerializedName, so the Kotlin names can differ from the wire names: id comes from
 * "reference" and imgLinks from "imgLnks". The public getters let callers outside the module read
 * the fields. equals, hashCode and toString cover all eight fields, so two entries parsed from the
 * same JSON compare equal.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto

class CorePackageDto {
    @SerializedName("reference")
    internal var id: String? = null

    @SerializedName("name")
    internal var name: String? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("level")
    internal var level: Int? = null

    @SerializedName("context")
    internal var context: String? = null

    @SerializedName("images")
    internal var image: ElementsImageDto? = null

    /**
     * Gson builds this class through its no-argument constructor, so when the JSON has no
     * "hideLogo" key the flag stays false.
     */
    @SerializedName("hideLogo")
    internal var hideLogo = false

    @SerializedName("imgLnks")
    internal var imgLinks: ImageLinkDto? = null
    fun getId(): String? {
        return id
    }

    fun getName(): String? {
        return name
    }

    fun getType(): String? {
        return type
    }

    fun getLevel(): Int? {
        return level
    }

    fun getContext(): String? {
        return context
    }

    fun getImage(): ElementsImageDto? {
        return image
    }

    fun getHideLogo(): Boolean {
        return hideLogo
    }

    fun getImgLinks(): ImageLinkDto? {
        return imgLinks
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CorePackageDto) return false
        val that = o
        // Each nullable check counts two nulls as equal and counts a null against a value as
        // unequal.
        if (if (id != null) id != that.id else that.id != null) return false
        if (if (name != null) name != that.name else that.name != null) return false
        if (if (type != null) type != that.type else that.type != null) return false
        if (if (level != null) level != that.level else that.level != null) return false
        if (if (context != null) context != that.context else that.context != null) return false
        if (if (image != null) image != that.image else that.image != null) return false
        // The last two fields are folded into one expression: a hideLogo mismatch returns false,
        // and otherwise the result is whether imgLinks matches.
        return if (hideLogo != that.hideLogo) false else !if (imgLinks != null) imgLinks != that.imgLinks else that.imgLinks != null
    }

    /**
     * Folds the fields in the same order that equals checks them, with a null counting as 0 and
     * hideLogo as 1 or 0. With only hideLogo true, the running value is 1 after that step and 31
     * after imgLinks.
     */
    override fun hashCode(): Int {
        var result = if (id != null) id.hashCode() else 0
        result = 31 * result + if (name != null) name.hashCode() else 0
        result = 31 * result + if (type != null) type.hashCode() else 0
        // An Int's hash is its own value, so level is added directly, and a missing level counts
        // as 0.
        result = 31 * result + (level ?: 0)
        result = 31 * result + if (context != null) context.hashCode() else 0
        result = 31 * result + if (image != null) image.hashCode() else 0
        result = 31 * result + if (hideLogo) 1 else 0
        result = 31 * result + if (imgLinks != null) imgLinks.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "CorePackageDto(id=" + id + ", name=" + name + ", type=" + type + ", level=" + level + ", context=" + context + ", image=" + image + ", hideLogo=" + hideLogo + ", imgLinks=" + imgLinks + ")"
    }
}
