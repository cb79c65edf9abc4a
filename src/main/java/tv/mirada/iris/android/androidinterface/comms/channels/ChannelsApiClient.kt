/*
 * Fetches channel data from the platform through a Retrofit service and converts the replies into
 * domain models, reporting failures as ChannelsError values inside a Result. setEndpoint must run
 * first, because it builds the service that every fetch dereferences. Each fetch sends the ISO 3
 * language code, executes the call synchronously and checks the HTTP status and the body's error
 * code before mapping the body. The two channel-list fetches share mapChannelListsOperator, while
 * fetchGlobalChannelList maps each channel itself; any exception thrown along the way comes back
 * as a ChannelsError instead of escaping.
 */
package tv.mirada.iris.android.androidinterface.comms.channels

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import retrofit2.Response

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.commons.mapImageLinkByType
import tv.mirada.iris.android.androidinterface.comms.commons.toPlayables
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.ChannelListsOperator
import tv.mirada.iris.android.androidinterface.model.GlobalChannelList
import tv.mirada.iris.android.androidinterface.model.ImageLinkByType
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.PartitionProvider
import tv.mirada.iris.android.androidinterface.service.RetrofitService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.SdpDependantChannelDataSource
import tv.mirada.iris.domain.playable.GetMoreSuitablePlayableUseCaseImpl

class ChannelsApiClient(
        private val retrofitServiceFactory: RetrofitServiceFactory,
        private val connectionSettings: PlatformConnectionSettings,
        private val languageProvider: Iso3CodeLanguageProviderImpl,
        private val getMoreSuitablePlayableUseCase: GetMoreSuitablePlayableUseCaseImpl,
        private val partitionProvider: PartitionProvider) :
    RetrofitService,
    SdpDependantChannelDataSource.DataSource {

  companion object {
    /**
     * Turns a channel-lists reply into a map from list id to ChannelList. If two lists share an
     * id, the later one replaces the earlier, since associate keeps the last pair. It has no try
     * of its own, so a null body on a 2xx reply or an unparsable lastModified throws to the
     * caller.
     */
    fun mapChannelListsOperator(channelListsOperatorResponse: Response<ChannelListsOperatorResponseDto>): Result<Any?, ChannelListsOperator> {
      ChannelsError.fromHttpStatusAndErrorCode(channelListsOperatorResponse.body()?.error?.toInt(), channelListsOperatorResponse.code())?.let {
        // Because let is inline, this return leaves mapChannelListsOperator itself, so no mapping
        // is attempted on an error reply.
        return Result(error = it)
      }
      // Null or empty channel ids are dropped, while a missing id list stays null. A missing label
      // becomes an empty string. lastModified is parsed in UTC and must end in a literal Z, so a
      // value carrying a numeric offset fails to parse.
      return Result(
          data = ChannelListsOperator(
              channelListsOperatorResponse.body()!!
                                  .channelLists
                                  .associate { channelListDto ->
                                    channelListDto.id to ChannelList(
                                        channelListDto.id,
                                        channelListDto.name,
                                        channelListDto.label ?: "",
                                        channelListDto.type,
                                        channelListDto.channelIds?.filter { channelId ->
                                          !channelId.isNullOrEmpty()
                                        },
                                        channelListDto.lastModified?.let { lastModifiedLiteral ->
                                          SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                                              .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                              .parse(lastModifiedLiteral)
                                        }
                                    )
                                  }
          )
      )
    }
  }

  /**
   * Stays null until setEndpoint runs. Every fetch applies !! to it, so a call made earlier throws
   * a NullPointerException that the fetch's catch turns into GENERIC_ERROR.
   */
  private var channelsRetrofitService: ChannelsRetrofitService? = null

  /**
   * paramName decides which query slot receives paramValue: "label" fills only label, "type" fills
   * only type, and any other name sends neither.
   */
  override fun fetchOperatorChannelLists(paramName: String, paramValue: String, version: String): Result<Any?, ChannelListsOperator> {
    return try {
      channelsRetrofitService!!.getChannelListsOperator(
          headers = headers,
          version = version,
          label = if (paramName == "label") paramValue else null,
          language = languageProvider.getIso3Code(),
          type = if (paramName == "type") paramValue else null
      ).execute()
          .let { channelListsOperatorResponse ->
            mapChannelListsOperator(channelListsOperatorResponse)
          }
    } catch (e: Throwable) {
      // Catches every Throwable, including failures raised inside the mapper. Only
      // MalformedJsonException and EOFException get their own codes; everything else becomes
      // GENERIC_ERROR.
      Result(error = ChannelsError.fromThrowable(e))
    }
  }

  /**
   * Requests every channel for the region in the current partition and maps each ChannelDto to a
   * Channel, keeping the server's order.
   */
  override fun fetchGlobalChannelList(region: String, version: String): Result<Any?, GlobalChannelList> {
    return try {
      channelsRetrofitService!!.getChannels(
          headers = headers,
          version = version,
          language = languageProvider.getIso3Code(),
          partition = partitionProvider.getPartitionName(),
          region = region
      )
          .execute()
          .let { allChannelsResponse ->
            ChannelsError.fromHttpStatusAndErrorCode(allChannelsResponse.body()?.error?.toInt(), allChannelsResponse.code())?.let {
              // Non-local return out of fetchGlobalChannelList, which skips the mapping below
              // whenever the status or the error code reports a failure.
              return Result(error = it)
            }
            Result(
                data = GlobalChannelList(
                    null,
                    null,
                    null,
                    allChannelsResponse.body()!!.channels
                        .map { channelDto ->
                          val localisedChannel = channelDto.localisedChannels.firstOrNull()
                          // A channel with no localised entry gets a null name and description and
                          // an empty ImageLinkByType. ordering goes through toInt, so one
                          // non-numeric value throws and the whole list fails as GENERIC_ERROR.
                          // Only the live locators are narrowed to a single playable by the use
                          // case; startover and catchup keep their whole converted lists, or null
                          // when absent.
                          Channel(
                              id = channelDto.serviceId,
                              name = localisedChannel?.name,
                              ordering = channelDto.ordering.toInt(),
                              blocked = channelDto.blocked,
                              description = localisedChannel?.description,
                              hd = channelDto.hd,
                              available = channelDto.available,
                              payPerView = channelDto.payPerView,
                              imageLinkByType = if (localisedChannel?.imageLinkByTypeDto != null) {
                                localisedChannel.imageLinkByTypeDto.mapImageLinkByType(connectionSettings)
                              } else {
                                ImageLinkByType()
                              },
                              streamLocators = getMoreSuitablePlayableUseCase.selectPlayable(channelDto.liveStreamLocators.toPlayables()),
                              isNPVR = channelDto.isNPVR,
                              trickplayDisabled = channelDto.trickplayDisabled ?: false,
                              startoverStreamLocator = channelDto.startoverStreamLocators?.toPlayables(),
                              catchupStreamLocator = channelDto.catchupStreamLocators?.toPlayables(),
                              type = when (ServiceType.values().firstOrNull { it.name == "${channelDto.serviceType}" }) {
                                // A null serviceType becomes the string "null"; that or any name
                                // not in ServiceType finds no entry and reaches the else branch.
                                ServiceType.TV_CHANNEL -> Channel.ChannelType.TV_CHANNEL
                                ServiceType.RADIO_CHANNEL -> Channel.ChannelType.RADIO_CHANNEL
                                ServiceType.MOSAIC_CHANNEL -> Channel.ChannelType.MOSAIC_CHANNEL
                                ServiceType.PROMOTIONAL_CHANNEL -> Channel.ChannelType.PROMOTIONAL_CHANNEL
                                ServiceType.OTHER -> Channel.ChannelType.OTHER
                                else -> null
                              },
                              fingerprintEnabled = channelDto.fingerprintEnabled ?: false,
                              isMirroringBlocked = channelDto.isMirroringBlocked
                          )
                        }
                )
            )
          }
    } catch (e: Throwable) {
      Result(error = ChannelsError.fromThrowable(e))
    }
  }

  /**
   * Fetches operator channel lists of type bouquet for the given bouquetIds, which are passed
   * through unchanged, and maps the reply the same way as fetchOperatorChannelLists.
   */
  override fun fetchOli(bouquetIds: String, version: String): Result<Any?, ChannelListsOperator> {
    return try {
      channelsRetrofitService!!.getChannelListsOperatorBouquets(
          headers = headers,
          bouquetIds = bouquetIds,
          type = "bouquet",
          language = languageProvider.getIso3Code(),
          version = version
      ).execute()
          .let { channelListsOperatorResponse ->
            mapChannelListsOperator(channelListsOperatorResponse)
          }
    } catch (e: Throwable) {
      Result(error = ChannelsError.fromThrowable(e))
    }
  }

  private val headers: Map<String, String> = mapOf()

  // Falls back to a stub when the factory cannot build the service
  override fun setEndpoint(endpoint: String) {
    // The base URL is written onto the injected factory itself, so it stays set on that factory
    // afterwards. Each call builds a fresh service and replaces the previous one.
    channelsRetrofitService = retrofitServiceFactory.apply {
      baseUrl = endpoint
    }.createService() as ChannelsRetrofitService?
        ?: ChannelsRetrofitServiceStub()
  }
}
