/*
 * Turns a LimitedViewingMeta into a nested org.json object: limited_viewing holds popup_type,
 * timer and a message_to_show object built from the message fields.
 */
package id.cyvobex.network.models.nextgen.base.holder

import org.json.JSONObject

fun metaDataToJsonObject(metaData: LimitedViewingMeta): JSONObject {
    val limit = JSONObject().apply {
        // A null message makes every ?. give null, and put with a null value drops that key.
        put("message_title", metaData.limitView.message?.titleMessage)
        put("message_body", metaData.limitView.message?.descMessage)
        put("button_yes", metaData.limitView.message?.buttonYes)
        put("button_no", metaData.limitView.message?.buttonNo)
        put("image_popup", metaData.limitView.message?.imagePopUp)
        put("action_type", metaData.limitView.message?.actionType)
    }
    val limitedViewing = JSONObject().apply {
        put("popup_type", metaData.limitView.type)
        put("message_to_show", limit)
        put("timer", 0)
    }
    val meta = JSONObject().apply {
        put("limited_viewing", limitedViewing)
    }
    return meta
}
