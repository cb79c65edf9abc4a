/*
 * Output record for one Content item with its CWNodeType; the last engagement date is held as a
 * string, and every field may be null.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.output

import tv.mirada.iris.android.androidinterface.model.Content

internal data class CWNode(val packageName: String? = null,
                           val intentUri: String? = null,
                           val content: Content? = null,
                           val type: CWNodeType? = null,
                           val lastEngagementDate: String? = null)
