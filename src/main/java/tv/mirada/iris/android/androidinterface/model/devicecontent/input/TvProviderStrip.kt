/*
 * Immutable strip record; fields default to 0, false or null, and data-class equality compares
 * every field, the home-screen flag included.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.input

internal data class TvProviderStrip(
  val rowId: Long = 0,
  val packageName: String? = null,
  val intentUri: String? = null,
  val displayName: String? = null,
  val description: String? = null,
  val shownInHomeScreen: Boolean = false,
  val type: ChannelType? = null,
  val serviceType: ServiceType? = null)
