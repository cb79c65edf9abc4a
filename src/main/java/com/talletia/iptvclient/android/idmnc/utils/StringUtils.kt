/*
 * Builds display strings for episodes, series and durations. getSeriesTitle and getSeriesEpisode
 * use the first character of the episode tag as a prefix. getDuration formats a minute count as
 * hours and minutes, and its String overload returns the input unchanged when it is not a number.
 */
package com.talletia.iptvclient.android.idmnc.utils

import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.legacy.contentdetail.Series

object StringUtils {
    fun getSeriesTitle(eps: Episode): String {
        // Removes every non-digit, so the tag "E7" gives "7", which is padded to "07" and prefixed
        // with 'E' to give "E07 - title". toInt throws when the tag has no digits.
        var episode = eps.tag.replace(Regex("[\\D]"), "")
        episode = if (episode.toInt() < 10) {
            "0${episode.toInt()}"
        } else {
            episode.toInt().toString()
        }
        return String.format("%s - %s", eps.tag[0]+episode, eps.title)
    }

    fun getDuration(duration: Int): String {
        // Treats duration as minutes: 125 gives "2h 05m", 120 gives "2h" and 45 gives "45m".
        val hours = duration / 60
        val minutes = duration % 60

        return if (hours == 0) String.format("%02dm", minutes)
        else if (minutes == 0) String.format("%dh", hours)
        else String.format("%dh %02dm", hours, minutes)
    }

    fun getDuration(duration: String): String {
        try {
            val hours = duration.toInt() / 60
            val minutes = duration.toInt() % 60

            val durations = if (hours == 0) String.format("%02dm", minutes)
            else if (minutes == 0) String.format("%dh", hours)
            else String.format("%dh %02dm", hours, minutes)

            return durations
        } catch (e: Exception) {
        }
        return duration
    }

    fun getSeriesTitleAndEpisode(series: Series?, eps: Episode?): String {
        val seriesTitle = series?.title ?: ""
        val epsTitle = eps?.title ?: ""
        val epsTag = eps?.tag ?: ""

        return "$seriesTitle \n ($epsTitle - $epsTag)"
    }

    fun getSeriesEpisode(series: Series?, eps: Episode?): String {
        val seriesTitle = series?.title ?: ""
        val titled = if(eps != null && eps?.tag != null) {
            eps?.tag?.first().toString().uppercase()
        } else null

        return "$seriesTitle\n(${titled}${eps?.episode} - S${eps?.season})"
    }
}
