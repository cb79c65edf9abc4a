/*
 * Turns a login error key into a message and code pair. It prefers the cached localised message
 * for the device language, then the app's string resources named after the key, then a generic
 * error.
 */
package tv.mirada.iris.android.televisa.login.view

import android.content.Context
import android.content.res.Resources
import com.talletia.iptvclient.android.idmnc.R
import java.util.Locale
import tv.mirada.iris.android.androidinterface.service.LocalisedMessagesService

class LoginErrorMessageView(val messagesService: LocalisedMessagesService) {

    fun getErrorMessage(context: Context, errorKey: String?): Pair<String?, String> {
        var message: String?
        var code = ""
        // The key into each cached per-language map is the upper-cased ISO 639-2 code, e.g. "eng"
        // becomes "ENG".
        val errorLanguage = Locale.getDefault().getISO3Language().uppercase(Locale.getDefault())

        val errorMap: Map<String, String>? = if (errorKey != null) messagesService.cache?.get(errorKey) else null
        message = errorMap?.get(errorLanguage)

        if (errorKey != null) {
            // Local string resources are looked up by the lower-cased error key
            val codeId = context.resources.getIdentifier(errorKey.lowercase(Locale.ROOT) + "_code", "string", context.packageName)

            // getIdentifier returns 0 when no such resource exists, so getString throws
            // NotFoundException and the code stays empty.
            try {
                code = context.getString(codeId)
            } catch (e: Resources.NotFoundException) {
                code = ""
            }

            // The local message is only read when a code resource exists and the cache gave
            // nothing usable.
            if (code.isNotEmpty() && (message == null || message?.isEmpty() == true)) {
                val messageId = context.resources.getIdentifier(errorKey.lowercase(Locale.ROOT), "string", context.packageName)

                try {
                    message = context.getString(messageId)
                } catch (e: Resources.NotFoundException) {
                    message = ""
                }

            }
        }

        // Fall back to the generic error when no message was found
        if (null == message || message?.isEmpty() == true) {
            // The generic code replaces any code found earlier, so the code always matches the
            // message returned.
            code = context.getString(R.string.iris_error_logging_99_code)
            message = context.getString(R.string.iris_error_logging_99)
        }

        return Pair(message, code)
    }

}
