/*
 * Holds one version update's details with every field non-null, as built by the mapper.
 */
package id.cyvobex.network.features.version.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class VersionUpdateData(
    val buildCode: Int,
    val contents: List<Content>,
    val isForceUpdate: Boolean,
    val versionName: String
)
{
    /**
     * Only Content implements Parcelable; the enclosing class does not.
     */
    @Parcelize
    data class Content(
        val description: String,
        val image: String,
        val subtitle: String,
        val title: String
    ) : Parcelable
}
