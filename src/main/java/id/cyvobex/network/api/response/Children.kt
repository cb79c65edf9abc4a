/*
 * Holds an id and title; @Parcelize generates its Parcelable code.
 */
package id.cyvobex.network.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Children(
        val id: Int,
        val title: String
) : Parcelable
