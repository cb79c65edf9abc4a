package tv.mirada.iris.android.androidinterface.model

/**
 * Both fields are private and always null, so every instance equals every other.
 */
class ElementsDisplay {
    private val language: String? = null

    private val title: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ElementsDisplay) {
            return false
        }

        val irisSchemaWithSource = other as ElementsDisplay?
        if (language != irisSchemaWithSource!!.language) {
            return false
        }

        return if (title != irisSchemaWithSource.title) {
            false;
        } else true;
    }

    /**
     * Combines both fields, so it agrees with equals and instances can be used as HashMap keys
     * or in a HashSet.
     */
    override fun hashCode(): Int {
        var result = language?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ElementsDisplay(" +
                "language=$language" +
                ", title=$title" +
                ")"
    }
}
