package tv.mirada.iris.android.androidinterface.model.epg

/**
 * Image counts of a guide location, per set, keyed by size ("s", "m", "l", "xl").
 */
data class ImgCnt(val countsSetA: Map<String, Int>?,
                  val countsSetB: Map<String, Int>?,
                  val countsSetC: Map<String, Int>?)
