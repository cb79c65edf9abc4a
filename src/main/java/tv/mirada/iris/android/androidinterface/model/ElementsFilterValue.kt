/*
 * Represents one selectable value of a filter. equals and hashCode use valueId, name and text, but
 * toString returns only the text.
 */
package tv.mirada.iris.android.androidinterface.model

class ElementsFilterValue(
    val valueId: String?,
    val name: String?,
    val text: String?
) {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ElementsFilterValue) {
            return false
        }
        val irisSchemaWithSource = other as ElementsFilterValue?
        if (valueId != irisSchemaWithSource!!.valueId) {
            return false
        }
        if (name != irisSchemaWithSource!!.name) {
            return false
        }
        return if (text != irisSchemaWithSource!!.text) {
            false;
        } else true;
    }

    override fun hashCode(): Int {
        var result = valueId?.hashCode() ?: 0
        result = 31 * result + if (name != null) name.hashCode() else 0
        result = 31 * result + if (text != null) text.hashCode() else 0
        return result
    }

    /**
     * Returns the display text, or an empty string when text is null, instead of a field dump, so
     * an instance can be shown directly as a label.
     */
    override fun toString(): String {
        val text = this.text
        return text ?: ""
    }
}
