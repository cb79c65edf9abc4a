/*
 * Models alert data for Gson, where @SerializedName keys bind JSON fields such as alertId,
 * alertText and dvbLocator to differently named Kotlin properties. AlertData is the root: it holds
 * a list of AlertMessage and a ServiceInfo, and the ServiceInfo nests a DvbLocator and a
 * TvCableDelivery. Empty Wireframe, View and Presenter interfaces and an empty companion are
 * declared alongside.
 */
package tv.mirada.iris.presenters.eas

import com.google.gson.annotations.SerializedName

class EasContract {
    /**
     * Gson matches capitalised JSON names such as "Audio" to these constants, and a name that is
     * not listed reads as null.
     */
    enum class AlertTypes {
        @SerializedName("Text")
        TEXT,

        @SerializedName("Audio")
        AUDIO,

        @SerializedName("Video")
        VIDEO
    }

    enum class AlertPriority {
        @SerializedName("Test")
        TEST,

        @SerializedName("Low")
        LOW,

        @SerializedName("Medium")
        MEDIUM,

        @SerializedName("High")
        HIGH,

        @SerializedName("Maximum")
        MAXIMUM
    }

    enum class AlertShowMode {
        NOT_SHOW, TEXT, VIDEO
    }

    /**
     * eventStart is a Long, while eventDuration and messageDisplayTime are Int.
     */
    data class AlertData(
        @SerializedName("alertId")
        var id: String,

        @SerializedName("type")
        var type: AlertTypes?,

        @SerializedName("priority")
        var priority: AlertPriority?,

        @SerializedName("alertText")
        var messages: List<AlertMessage>,

        @SerializedName("serviceInfo")
        var serviceInfo: ServiceInfo,

        @SerializedName("eventStart")
        var eventStart: Long,

        @SerializedName("eventDuration")
        var eventDuration: Int,

        @SerializedName("messageDisplayTime")
        var messageDisplayTime: Int
    )

    /**
     * The JSON key text fills the property message.
     */
    data class AlertMessage(
        @SerializedName("language")
        var language: String,

        @SerializedName("text")
        var message: String
    )

    data class ServiceInfo(
        @SerializedName("type")
        var type: String,

        @SerializedName("dvbLocator")
        var locator: DvbLocator,

        @SerializedName("inputId")
        var inputId: String,

        @SerializedName("cableDelivery")
        var delivery: TvCableDelivery
    )

    data class DvbLocator(
        @SerializedName("nid")
        var nid: Int,

        @SerializedName("tsid")
        var tsid: Int,

        @SerializedName("sid")
        var sid: Int
    )

    data class TvCableDelivery(
        @SerializedName("frequency")
        var freq: Int,

        @SerializedName("symbolRate")
        var symbolRate: Int,

        @SerializedName("modulation")
        var modulation: String
    )

    internal interface Wireframe

    interface View

    interface Presenter

    companion object
}
