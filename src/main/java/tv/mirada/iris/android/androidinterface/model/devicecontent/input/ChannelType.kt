/*
 * Channel kinds that TvProviderStrip.type holds; null there means unset.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.input

@Suppress("unused")
enum class ChannelType {
  OTT_OR_UNKNOWN,
  BROADCAST,
  PREVIEW
}
