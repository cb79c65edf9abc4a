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
     * Always throws, so instances cannot be used as HashMap keys or in a HashSet even though
     * equals is overridden.
     */
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "ElementsDisplay(" +
                "language=$language" +
                ", title=$title" +
                ")"
    }
}
