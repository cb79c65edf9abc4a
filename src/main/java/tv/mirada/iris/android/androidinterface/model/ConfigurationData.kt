/*
 * Pairs a NavigableJson configuration tree with the version and region it belongs to.
 */
package tv.mirada.iris.android.androidinterface.model

import tv.mirada.iris.android.utilities.NavigableJson
import tv.mirada.iris.android.utilities.NavigableJsonInterface

data class ConfigurationData(val json: NavigableJson, val version: String, val region: String) :
        NavigableJsonInterface
