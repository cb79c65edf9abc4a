/*
 * Parcelable holder for an ad position and a playback value.
 */
package tv.mirada.iris.uiframework.components.ads

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsState(val position: Int, val playback: Long) : Parcelable
