/*
 * Service kinds that TvProviderStrip.serviceType holds; null there means unset.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.input

@Suppress("unused")
enum class ServiceType {
  OTHER,
  AUDIO_VIDEO,
  AUDIO
}
