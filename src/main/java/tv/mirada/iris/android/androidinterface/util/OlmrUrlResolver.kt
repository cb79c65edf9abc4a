/*
 * Turns an unresolved url into one with query parameters. The parameter names come from the url's
 * params, and the values are read from the device and content providers on each call. Device type
 * picks the platform label and operator name picks the partner name. Unknown names, and a null
 * channel name or program id, add nothing, while a missing program title is sent as "not
 * available".
 */
package tv.mirada.iris.android.androidinterface.util

import android.net.Uri

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.model.UnresolvedUrl

/**
 * Resolver for turning an unresolved url in a resolved one with QueryParams
 */
class OlmrUrlResolver(
  contentInfo: ContentInfoProvider,
  deviceInfo: DeviceInfoProvider
) : UrlResolver {

  /**
   * Provider for device information
   */
  interface DeviceInfoProvider {

    fun deviceType(): String

    fun operatorName(): String?
  }

  /**
   * Provider for program and channel info
   */
  interface ContentInfoProvider {
    fun channelName(): String?

    fun programId(): String?

    fun programTitle(): String?
  }

  companion object {
    private const val TAG = "OlmrUrlResolver"
  }

  private val deviceInfo: DeviceInfoProvider = deviceInfo
  private val contentInfo: ContentInfoProvider = contentInfo

  override fun resolve(url: UnresolvedUrl): String {

    // Any device type other than the four listed throws IllegalArgumentException before the URL is
    // parsed.
    val platform = when (deviceInfo.deviceType()) {
      "MOBILE" -> "android"
      "TABLET" -> "tablet"
      "SMARTTV" -> "atv"
      "STB" -> "atv"
      else -> throw IllegalArgumentException()
    }

    val programId = contentInfo.programId()
    val channelName = contentInfo.channelName()
    val programTitle = contentInfo.programTitle() ?: "not available"

    val partnerName = when (deviceInfo.operatorName()) {
      "xlhome" -> "xl_home"
      "firstmedia" -> "first_media"
      "indihome" -> "indihome"
      else -> "Contoso"
    }
    // The stb parameter is only sent for a recognised operator; the fallback partner name leaves
    // it out.
    val stb = if (partnerName != "Contoso") partnerName else null

    val uriBuilder = Uri.parse(url.url).buildUpon()
    Logger.log(TAG, "Url to resolve: ${url.url} params: ${url.params}")
    // Only String entries of params are used, in their order, and a name listed twice appends its
    // parameter twice.
    url.params.filterIsInstance<String>().forEach {
      when (it) {
        "channel_name" -> channelName?.let { name -> uriBuilder.appendQueryParameter(it, name) }
        "program_id" -> programId?.let { id -> uriBuilder.appendQueryParameter(it, id) }
        "program_title" -> uriBuilder.appendQueryParameter(it, programTitle)
        "partner_name" -> uriBuilder.appendQueryParameter(it, partnerName)
        "platform" -> uriBuilder.appendQueryParameter(it, platform)
        "stb" -> stb?.let { stbO -> uriBuilder.appendQueryParameter(it, stbO) }
        "olmr" -> Unit
        else -> Unit
      }
    }
    return uriBuilder.build().toString().also {
      Logger.log(TAG, "Resolved url: $it")
    }

  }
}
