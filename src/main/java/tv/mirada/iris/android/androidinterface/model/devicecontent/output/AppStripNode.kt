/*
 * Output record pairing an app package and intent URI with its Content list, which may be null
 * rather than empty.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.output

import tv.mirada.iris.android.androidinterface.model.Content

internal data class AppStripNode(val packageName: String? = null,
                                 val intentUri: String? = null,
                                 val content: List<Content>? = null)
