/*
 * Converts parsed streams into Playable objects. It picks the subtype from the URL prefix first
 * and the system second, then copies padding and buffer values onto each result. A stream whose
 * case yields null is dropped, so the output can be shorter than the input, and an empty input
 * gives an empty list.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.MultirightsStreamCombination
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable

fun List<StreamDto>.toPlayables(): ArrayList<Playable> {

    val playableList: MutableList<Playable> = mutableListOf()

    for (stream in this) {

        val startPaddingOffset = stream.startPadding ?: 0
        val endPaddingOffset = stream.endPadding ?: 0
        val bufferSize = stream.bufferSize
        val url = stream.url
        val system = stream.system
        val challenge = stream.provider
        // Every streaming playable built below gets the CLEAR DRM value, whatever its system.
        val drm = Playable.DRM.CLEAR

        val rationList = stream.streamCombinations

        // Order decides the case. A URL starting with http is handled before the system check, so
        // an http URL with system PREMIUM yields null rather than a multirights playable. A null
        // url fails both prefix tests and falls through to the system checks.
        val playable: Playable? = when {
            url?.startsWith("assets") ?: false -> StreamingPlayable(url, "CLEAR", challenge, Playable.Packaging.ASSET, drm, null, null)
            url?.startsWith("http") ?: false -> {
                // http streams are only used without a system or with a clear one
                when (system.isNullOrEmpty() || system == "CLEAR" || system == "URL") {
                    true -> {
                        when {
                            // Only the suffix is checked: a URL ending in .mpd gives DASH, and any
                            // other accepted http URL gives HLS.
                            url?.endsWith(".mpd") ?: false -> {
                                StreamingPlayable(url, system, challenge, Playable.Packaging.DASH, drm, null, null)
                            }
                            else -> {
                                StreamingPlayable(url, system, challenge, Playable.Packaging.HLS, drm, null, null)
                            }
                        }
                    }
                    else -> null
                }
            }
            system == "PREMIUM" || system == "MULTIRIGHTS" -> {
                // A null combination list yields no combinations, and a null drm list yields an
                // empty DRM list. A null packaging is passed on as an empty string.
                val multirightsStreamCombinations: Collection<MultirightsStreamCombination> = rationList?.map { streamCombinationDto ->
                    val packaging = streamCombinationDto.packaging ?: ""
                    val drms = streamCombinationDto.drmList?.map {
                        Playable.DRM.fromValue(it)
                    } ?: listOf()

                    MultirightsStreamCombination(Playable.Packaging.fromValue(packaging), ArrayList(drms))

                } ?: listOf()

                MultiRightsPlayable(url, system, challenge, ArrayList(multirightsStreamCombinations))
            }
            else -> {
                Playable(url, system, challenge)
            }
        }

        // Missing paddings become 0, while bufferSize is copied to bookmarkPosition unchanged,
        // including null.
        playable?.let {
            it.startPadding = startPaddingOffset
            it.endPadding = endPaddingOffset
            it.bookmarkPosition = bufferSize
            playableList.add(it)
        }

    }
    return ArrayList(playableList)
}
