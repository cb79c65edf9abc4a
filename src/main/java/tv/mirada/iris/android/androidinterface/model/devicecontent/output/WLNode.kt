/*
 * Output record for one Content item with the Date it was added; all fields default to null.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.output

import java.util.Date
import tv.mirada.iris.android.androidinterface.model.Content

internal data class WLNode(val packageName: String? = null,
                           val intentUri: String? = null,
                           val content: Content? = null,
                           val dateAdded: Date? = null)
