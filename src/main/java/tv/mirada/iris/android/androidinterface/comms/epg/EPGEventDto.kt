/*
 * Gson shape of one event in the events-grid response, keyed by short JSON names.
 */
package tv.mirada.iris.android.androidinterface.comms.epg

import com.google.gson.annotations.SerializedName

/**
 * sta and end must hold ISO dates the client can parse, while cas and cae are optional. The client
 * reads a null imb as false and passes the nullable lists through unchanged. Its location
 * conversion also accepts a null loc despite the non-null type.
 */
data class EPGEventDto(
        @SerializedName("eid") val eid: String,
        @SerializedName("sid") val sid: String,
        @SerializedName("con") val con: EPGConDto,
        @SerializedName("sta") val sta: String,
        @SerializedName("end") val end: String,
        @SerializedName("liv") val liv: Boolean,
        @SerializedName("rep") val rep: Boolean,
        @SerializedName("cpy") val cpy: Boolean,
        @SerializedName("hd") val hd: Boolean,
        @SerializedName("ppv") val ppv: Boolean,
        @SerializedName("soa") val soa: Boolean,
        @SerializedName("imb") val imb: Boolean?,
        @SerializedName("aul") val aul: List<String>?,
        @SerializedName("aud") val aud: List<String>?,
        @SerializedName("aua") val aua: List<String>?,
        @SerializedName("sua") val sua: List<String>?,
        @SerializedName("stl") val stl: List<String>?,
        @SerializedName("lan") val lan: List<String>?,
        @SerializedName("vid") val vid: List<String>?,
        @SerializedName("pro") val pro: List<String>?,
        @SerializedName("loc") val loc: List<EPGLocDto>,
        @SerializedName("cae") val cae: String?,
        @SerializedName("cas") val cas: String?
)
