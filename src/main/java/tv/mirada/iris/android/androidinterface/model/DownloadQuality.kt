/*
 * Lists download quality tiers, each with a label; fromLabel maps a label back to a tier and
 * getMaxHeight gives each tier's height cap.
 */
package tv.mirada.iris.android.androidinterface.model

enum class DownloadQuality(val label: String) {
    SD("SD"),
    MEDIUM("720p"),
    HIGH("1080p"),
    HIGHEST("HIGHEST");

    companion object {
        val all: Array<DownloadQuality> = entries.toTypedArray<DownloadQuality>()

        /**
         * Exact match only: "720p" gives MEDIUM, while null or "720P" gives null.
         */
        fun fromLabel(label: String?): DownloadQuality? =
            all.firstOrNull { it.label == label }

        fun getMaxHeight(quality: DownloadQuality): Int {
            return when (quality) {
                SD      -> 480
                MEDIUM  -> 720
                HIGH    -> 1080
                HIGHEST -> Int.MAX_VALUE
            }
        }
    }
}
