/*
 * Wraps a string id in an inline value class with a labelled toString.
 */
package tv.mirada.iris.android.androidinterface.service

@JvmInline
value class ExternalId(
    val id: String,
) {
    override fun toString(): String = "ExternalId(id=$id)"
}
