/*
 * Configuration lookup contract; K bounds the key type, yet the getters accept any
 * ConfigurationKey.
 */
package tv.mirada.iris.android.androidinterface.model

interface IrisConfiguration<K : IrisConfiguration.ConfigurationKey> {

	fun getBoolean(key: ConfigurationKey): Boolean

	fun getString(key: ConfigurationKey): String

	/**
	 * Only getList takes an IrisDynamicConfigurationKey instead.
	 */
	fun <T> getList(key: IrisDynamicConfigurationKey): List<T>

	fun getInt(key: ConfigurationKey): Int

	fun getAll(): Map<*, *>

	interface ConfigurationKey
}
