/*
 * Backs IrisConfiguration with a map; each getter looks the key up and casts the result, so a
 * missing key or wrong type fails at run time.
 */
package tv.mirada.iris.android.androidinterface.model

import tv.mirada.iris.android.androidinterface.model.IrisConfiguration.ConfigurationKey

class IrisDefaultConfiguration<K : ConfigurationKey>(val values: Map<K, Any>) :
    IrisConfiguration<K> {

	override fun getBoolean(key: ConfigurationKey): Boolean {
		// A missing key gives null, and the cast throws.
		return values[key] as Boolean
	}

	override fun getString(key: ConfigurationKey): String {
		// A missing key yields the text "null" rather than throwing.
		return values[key].toString()
	}

	@Suppress("UNCHECKED_CAST")
	override fun <T> getList(key: IrisDynamicConfigurationKey): List<T> {
		// The cast to Map<*, *> allows lookup by a key outside K.
		return (values as Map<*, *>)[key] as List<T>
	}

	override fun getInt(key: ConfigurationKey): Int {
		return values[key] as Int
	}

	/**
	 * Returns the backing map itself.
	 */
	override fun getAll(): Map<*, *> {
		return values
	}
}
