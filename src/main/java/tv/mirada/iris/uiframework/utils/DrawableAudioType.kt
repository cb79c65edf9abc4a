/*
 * Maps lowercase audio-format labels to icon drawables, with dd and dd+ sharing the Dolby icon.
 */
package tv.mirada.iris.uiframework.utils

import com.talletia.iptvclient.android.idmnc.R

enum class DrawableAudioType(val iconRes: Int, val label: String) {

    mono(R.drawable.icon_mono,"mono"),
    stereo(R.drawable.icon_stereo,"stereo"),
    surround(R.drawable.icon_surround, "surround"),
    dd(R.drawable.icon_dolby, "dd"),
    dolby_plus(R.drawable.icon_dolby, "dd+");

    companion object {
        /**
         * Matching is exact and case-sensitive, and an unknown label gives null.
         */
        fun fromLabel(label: String): DrawableAudioType? = values().find { it.label == label }
    }

}
