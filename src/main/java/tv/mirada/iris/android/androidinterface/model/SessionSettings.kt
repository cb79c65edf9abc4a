/*
 * Serializable per-session settings: arc, audio and subtitle languages, and a subtitle-enabled
 * flag.
 */
package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable
import java.util.Objects

class SessionSettings : Serializable {
    var arc = 0
    var audlang: String? = null
    var sublang: String? = null
    var subenabled = false

    /**
     * Equal only to another instance of exactly this class with all four fields matching; a null
     * language matches only null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val settings = o as SessionSettings
        return arc == settings.arc && subenabled == settings.subenabled && audlang == settings.audlang && sublang == settings.sublang
    }

    /**
     * Hashes the same four fields equals compares, so equal settings hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(arc, audlang, sublang, subenabled)
    }

    override fun toString(): String {
        return "SessionSettings{" +
                "arc=" + arc +
                ", audlang='" + audlang + '\'' +
                ", sublang='" + sublang + '\'' +
                ", subenabled=" + subenabled +
                '}'
    }
}
