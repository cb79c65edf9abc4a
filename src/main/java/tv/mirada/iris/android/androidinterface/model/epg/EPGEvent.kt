/*
 * Holds one EPG event: its identifiers, its EPGCon content, start and end dates, boolean flags,
 * untyped lists of audio, subtitle, language, video and program data, locations, and an optional
 * catch-up window. It reports its mirroring flag through MirroringAware. Equality and hashing
 * cover only the identifiers, content, dates and flags. Two events that differ only in their
 * lists, locations or catch-up dates therefore compare equal. EPGEventConverter reads these fields
 * to build an Event.
 */
package tv.mirada.iris.android.androidinterface.model.epg

import java.util.Date
import tv.mirada.iris.domain.model.MirroringAware

class EPGEvent(val eid: String,
                val sid: String,
                val content: EPGCon,
                val startDate: Date,
                var endDate: Date,
                val live: Boolean,
                val repeat: Boolean,
                val copyProtected: Boolean,
                val hd: Boolean,
                val payPerView: Boolean,
                val subtitled: Boolean,
                val mirroring: Boolean,
                val audioTracks: List<*>?,
                val audioAudioDescriptions: List<*>?,
                val audioLanguages: List<*>?,
                val subtitleAudioDescriptions: List<*>?,
                val subtitleLanguages: List<*>?,
                val languages: List<*>?,
                val videos: List<*>?,
                val programs: List<*>?,
                val locations: ArrayList<*>,
                val catchUpStart: Date?,
                val catchUpEnd: Date?): MirroringAware {


    /**
     * Requires exactly the EPGEvent class, so a subclass instance never equals a plain one. The
     * twelve fields compared here are the same twelve hashed in hashCode, which keeps the equals
     * and hashCode contract.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (EPGEvent::class.java != other?.javaClass) return false

        other as EPGEvent

        if (eid != other.eid) return false
        if (sid != other.sid) return false
        if (content != other.content) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (live != other.live) return false
        if (repeat != other.repeat) return false
        if (copyProtected != other.copyProtected) return false
        if (hd != other.hd) return false
        if (payPerView != other.payPerView) return false
        if (subtitled != other.subtitled) return false
        if (mirroring != other.mirroring) return false

        return true
    }

    /**
     * Reports the mirroring constructor flag unchanged.
     */
    override fun isMirroring(): Boolean {
        return mirroring
    }

    /**
     * Folds the same fields with a 31 multiplier, and overflow simply wraps. Because endDate is a
     * var and feeds the hash, change it only while the event is not a key in a hash-based set or
     * map.
     */
    override fun hashCode(): Int {
        var result = eid.hashCode()
        result = 31 * result + sid.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + live.hashCode()
        result = 31 * result + repeat.hashCode()
        result = 31 * result + copyProtected.hashCode()
        result = 31 * result + hd.hashCode()
        result = 31 * result + payPerView.hashCode()
        result = 31 * result + subtitled.hashCode()
        result = 31 * result + mirroring.hashCode()

        return result
    }

    /**
     * Unlike equals, prints every field under short labels, the lists and catch-up dates included.
     */
    override fun toString(): String {
        return "EPGEvent(eid=$eid, sid=$sid, con=$content, sta=$startDate, end=$endDate, liv=$live, " +
                "rep=$repeat, cpy=$copyProtected, hd=$hd, ppv=$payPerView, soa=$subtitled, imb=$mirroring, " +
                "aud=$audioTracks, aua=$audioAudioDescriptions, aul=$audioLanguages, sua=$subtitleAudioDescriptions, " +
                "stl=$subtitleLanguages, lan=$languages, vid=$videos, pro=$programs, loc=$locations, " +
                "cas=$catchUpStart, cae=$catchUpEnd)"
    }

}
