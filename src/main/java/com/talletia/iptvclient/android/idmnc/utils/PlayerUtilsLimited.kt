/*
 * Converts limited-viewing timers between seconds and milliseconds, decides whether the
 * viewing-limit popup should show during VOD playback, and builds LimitedViewing objects from a
 * JSON payload. isShowPopupVOD runs the player's tick, in milliseconds, through simplifiedTime and
 * the timer, in seconds, through convertTimetoMs, so both are compared as whole-second millisecond
 * values. The two JSON converters read the same "limited_viewing" object. They differ only in that
 * the catchup one also reads "action_type" into the message.
 */
package com.talletia.iptvclient.android.idmnc.utils

import id.cyvobex.network.models.nextgen.limitedviewing.LimitedMessage
import id.cyvobex.network.models.nextgen.limitedviewing.LimitedViewing
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.floor

object PlayerUtilsLimited {

    /**
     * Takes seconds and returns milliseconds, with null giving 0. The Long multiplier makes the
     * product a Long, so 30 gives 30000L with no Int overflow.
     */
    fun convertTimetoMs(timer: Int?): Long {
        return (timer?.times(1000L)) ?: 0.toLong()
    }

    // Drops the sub-second part of a millisecond value
    fun simplifiedTime(tickedTimer: Long?): Long {
        return if (tickedTimer != null) {
            // Integer division truncates before floor runs, so 30999 gives 30 and then 30000, and
            // a negative value is cut toward zero.
            val newTime = floor(tickedTimer.div(1000L).toDouble()).toLong()
            return newTime * 1000L
        } else 0
    }

    /**
     * Returns true only when the flag is true, the tick and the timer are non-null, and the
     * whole-second tick has reached the timer. Premium content then shows at every later tick. Any
     * type other than premium or free, matched ignoring case, never shows.
     */
    fun isShowPopupVOD(
        isPopupViewLimited: Boolean?,
        tickedTimer: Long?,
        timerToShow: Int?,
        contentLimitedType: String
    ): Boolean {
        return when {
            isPopupViewLimited == null || timerToShow == null -> false
            isPopupViewLimited == true && tickedTimer != null -> when {
                // With a 30-second timer, ticks from 30000 to 30999 all simplify to 30000 and pass
                // this check.
                simplifiedTime(tickedTimer) >= convertTimetoMs(timerToShow) -> when {
                    contentLimitedType.equals(
                        "premium",
                        true
                    ) -> true
                    // Free content shows the popup again at every multiple of the timer
                    contentLimitedType.equals(
                        "free",
                        true
                    ) && simplifiedTime(tickedTimer) % convertTimetoMs(timerToShow) == 0.toLong() -> true
                    else -> false
                }
                else -> false
            }
            else -> false
        }
    }

    /**
     * getJSONObject and getString throw JSONException on a missing key. "timer" is read as a
     * string and parsed with toInt, which throws NumberFormatException unless it holds an integer.
     */
    fun convertJsonObjectToLimitedViewing(jsonObjectBegin: JSONObject): LimitedViewing {
        val message = LimitedMessage(
            jsonObjectBegin.getJSONObject("limited_viewing").getJSONObject("message_to_show")
                .getString("message_title"),
            jsonObjectBegin.getJSONObject("limited_viewing").getJSONObject("message_to_show")
                .getString("message_body"),
            jsonObjectBegin.getJSONObject("limited_viewing").getJSONObject("message_to_show")
                .getString("button_yes"),
            jsonObjectBegin.getJSONObject("limited_viewing").getJSONObject("message_to_show")
                .getString("button_no"),
            jsonObjectBegin.getJSONObject("limited_viewing").getJSONObject("message_to_show")
                .getString("image_popup")
        )
        return LimitedViewing(
            message,
            jsonObjectBegin.getJSONObject("limited_viewing").getString("popup_type"),
            jsonObjectBegin.getJSONObject("limited_viewing").getString("timer").toInt()
        )
    }

    /**
     * Follows the same parsing rules as convertJsonObjectToLimitedViewing, but builds the message
     * from six fields instead of five.
     */
    @Throws(JSONException::class)
    fun convertJsonObjectToMoveCatchup(jsonObjectBegin: JSONObject): LimitedViewing {
        val message = LimitedMessage(
            jsonObjectBegin.getJSONObject("limited_viewing").getJSONObject("message_to_show")
                .getString("message_title"),
            jsonObjectBegin.getJSONObject("limited_viewing").getJSONObject("message_to_show")
                .getString("message_body"),
            jsonObjectBegin.getJSONObject("limited_viewing").getJSONObject("message_to_show")
                .getString("button_yes"),
            jsonObjectBegin.getJSONObject("limited_viewing").getJSONObject("message_to_show")
                .getString("button_no"),
            jsonObjectBegin.getJSONObject("limited_viewing").getJSONObject("message_to_show")
                .getString("image_popup"),
            jsonObjectBegin.getJSONObject("limited_viewing").getJSONObject("message_to_show")
                .getString("action_type")
        )
        return LimitedViewing(
            message,
            jsonObjectBegin.getJSONObject("limited_viewing").getString("popup_type"),
            jsonObjectBegin.getJSONObject("limited_viewing").getString("timer").toInt()
        )
    }
}
