/*
 * Wraps one untyped `value` that each constructor fills with a different object (a service, a
 * repository, a PIN dialog, a connection pool or a navigation event), and every method casts
 * `value` to the type it needs. A method therefore works only on a holder built with the matching
 * constructor; any other pairing fails with a ClassCastException. The navigation methods form a
 * builder: put and setRoot fill the event, and build hands it out and starts a new one. onSuccess
 * checks a SafetyNet attestation against the IntegrityChecker held in `value` and reports error
 * codes through its callback. The companion keeps shared singletons, and initNetworkClient must
 * run before initPlayerRegistry.
 */
package unnamed

import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager
import tv.mirada.iris.android.televisa.navigation.NavigationHelper
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeepLinkRepository
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.DummyDeepLinkRepository
import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.androidinterface.service.RememberProfileStorageImpl
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.android.androidinterface.util.LegacyDataDecrypter
import tv.mirada.iris.android.androidinterface.util.SecureDataStorage
import tv.mirada.iris.assembler.AssemblersIrisLocationManagerClosure2
import tv.mirada.iris.android.location.IrisLocationManager
import tv.mirada.iris.domain.billing.BillingHandler
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent
import tv.mirada.iris.android.androidcomponents.pin.PasswordConfirmationDialogFragment
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.android.androidinterface.service.GenreService
import tv.mirada.iris.android.androidinterface.service.PlaybackConcurrencyService
import okhttp3.ConnectionPool
import com.google.android.gms.safetynet.SafetyNetApi
import tv.mirada.iris.assembler.ApplicationSettingsAssembler
import tv.mirada.iris.android.androidinterface.model.DownloadManagerInterface
import tv.mirada.iris.android.androidinterface.model.DownloadManagerStub
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.domain.billing.BillingProviderAssembler
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.uiframework.billing.BillingProviderAssemblerImpl
import tv.mirada.iris.uiframework.billing.handlers.DisabledHandler
import tv.mirada.iris.uiframework.billing.handlers.GoogleHandler
import tv.mirada.iris.uiframework.billing.handlers.SDPHandler
import tv.mirada.iris.uiframework.permissions.IrisPermissions
import tv.mirada.iris.uiframework.utils.DateUtil
import tv.mirada.iris.domain.DeliveryAvailableForOTTUseCase
import tv.mirada.iris.domain.ExcludeBookmarkUseCase
import tv.mirada.iris.domain.FilterMenuSectionsUseCase
import tv.mirada.iris.domain.GenericServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.domain.GetElementsComponentUseCase
import tv.mirada.iris.domain.GetElementsMenuUseCase
import tv.mirada.iris.domain.GetEpgEventsUseCase
import tv.mirada.iris.domain.GetGenreImageUseCase
import tv.mirada.iris.domain.GetPreviousNextEpisodeUseCase
import tv.mirada.iris.domain.GetUserContextUseCase
import tv.mirada.iris.domain.HasPvrUseCase
import tv.mirada.iris.domain.IrisNotificationsUseCase
import tv.mirada.iris.domain.RemoteControlUseCase
import tv.mirada.iris.domain.ResolveCoverProductImageUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.ValidateSubscriberPinUseCase
import tv.mirada.iris.domain.channels.GetLiveChannelsUseCase
import tv.mirada.iris.domain.playable.FindSupportedStreamCombinationUseCaseImpl
import tv.mirada.iris.domain.playable.GetStreamingPlayableUseCaseImpl
import tv.mirada.iris.domain.playable.PlayableAvailabilityUseCaseImpl
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.profile.GetAvatarsUseCase
import tv.mirada.iris.domain.profile.GetProfileListUseCase
import tv.mirada.iris.domain.recording.CanRecordUseCase
import tv.mirada.iris.domain.user.GetUserUseCase
import tv.mirada.iris.uiframework.ExtendedInfoConfigUseCase
import tv.mirada.iris.uiframework.GetElementsRecordingIconUseCase
import tv.mirada.iris.uiframework.GridConfigUseCase
import tv.mirada.iris.uiframework.core.CapabilityDecisions

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64

import com.talletia.iptvclient.android.idmnc.R

import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject
class ValueRoleHolder : ValueMapper, TaskListener, ReleaseListener {
    /**
     * Set once by the constructors; only build and getClient replace it afterwards.
     */
    @JvmField
    var value: Any? = null

    constructor(value: Any) {
        this.value = value
    }

    constructor(provider: ActiveProfileUseCase) {
        value = provider
    }

    constructor(dependency: SharedDependency) {
        value = dependency
    }

    constructor(preferences: RememberProfileStorageImpl) {
        value = preferences
    }

    constructor(channelService: ChannelService) {
        value = channelService
    }

    constructor(recordingRepository: RecordingRepository) {
        value = recordingRepository
    }

    constructor(elementsLookup: ElementsLookup) {
        value = elementsLookup
    }

    constructor(genreService: GenreService) {
        value = genreService
    }

    constructor(purchaseRepository: PurchaseRepository) {
        value = purchaseRepository
    }

    constructor(preferenceRepository: DeepLinkRepository) {
        value = preferenceRepository
    }

    constructor(resource: SharedResource) {
        value = resource
    }

    /**
     * The created service is cast to TokenApi, which is the type validateToken expects.
     */
    constructor(factory: ApiServiceFactory) {
        value = factory.createService() as TokenApi
    }

    constructor(concurrencyService: PlaybackConcurrencyService) {
        value = concurrencyService
    }

    /**
     * Builds a PIN confirmation dialog whose options go into its arguments Bundle under fixed
     * keys. The listener is set on the dialog directly, because a listener cannot go into the
     * Bundle.
     */
    constructor(
        title: String,
        listener: PinPopupListener,
        buttonPositive: Int,
        isConfirm: Boolean,
        isCancel: Boolean,
        explanationEnabled: Boolean,
        explanation: String
    ) {
        val dialog = PasswordConfirmationDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("explanation", explanation)
        bundle.putInt("buttonPositive", buttonPositive)
        bundle.putBoolean("isConfirm", isConfirm)
        bundle.putBoolean("isCancel", isCancel)
        bundle.putBoolean("explanationEnabled", explanationEnabled)
        dialog.arguments = bundle
        dialog.setPinListener(listener)
        value = dialog
    }

    constructor(timeUnit: TimeUnit) {
        // five idle connections kept for five units of the given time unit
        value = ConnectionPool(5, 5L, timeUnit)
    }

    /**
     * Type 2 starts a navigation event builder, type 9 holds a SynchronizedLazy, and any other
     * number gives a connection pool that keeps five idle connections for five minutes.
     */
    constructor(type: Int) {
        value = when (type) {
            2 -> NavigationEvent()
            9 -> SynchronizedLazy(LazyInitializer(this, 23))
            else -> ConnectionPool(5, 5L, TimeUnit.MINUTES)
        }
    }

    /**
     * Resolves the lazy value on each call, so the holder must wrap a LazyValue.
     */
    fun getComponent(): Component = (value as LazyValue).getValue() as Component

    /**
     * A null fieldValue removes the attribute rather than storing null, so put(attr, null) clears
     * anything set earlier.
     */
    fun put(field: NavigationAttribute, fieldValue: Any?) {
        val fields = (value as NavigationEvent).attributes
        if (fieldValue != null) {
            fields.put(field, fieldValue)
        } else {
            fields.remove(field)
        }
    }

    /**
     * Stores the flag boxed under NavigationAttribute.ROOT; false is stored as well, not removed.
     */
    fun setRoot(root: Boolean) {
        put(NavigationAttribute.ROOT, root)
    }

    /**
     * Finishes the PendingTask held in `value`; onRelease does the same, so completion and release
     * end the task the same way.
     */
    override fun onComplete() {
        PendingTask.finish(value as PendingTask)
    }

    // hands out the collected payload and starts a fresh one
    fun build(): NavigationEvent {
        // Callers keep the event they were given; later puts go into the fresh event created on
        // the next line and do not touch it.
        val payload = value as NavigationEvent
        value = NavigationEvent()
        return payload
    }

    // closes every connection that has no calls left
    fun evictAll() {
        // The pool does it under each connection's lock: a connection with no calls is removed and
        // marked for no new exchanges, its socket closed after the lock is released, and the
        // cleanup task is cancelled once the pool is left with no connections.
        (value as ConnectionPool).evictAll()
    }

    /**
     * Returns null when there is no active profile, when its channel list is null, or when no
     * channel has the given id. With duplicate ids, the first one in list order wins.
     */
    fun getProfileChannelName(channelId: String): String? {
        val channels = (value as ActiveProfileProvider).getActiveProfile()?.channels ?: return null
        val channel = (channels as Iterable<*>).firstOrNull { (it as ProfileChannel).channelId == channelId } as ProfileChannel?
        return channel?.name
    }

    /**
     * Any failure of the call becomes a failed Result, except cancellation.
     */
    suspend fun validateToken(token: String): Result<TokenResult> {
        val response = try {
            (value as TokenApi).validate(token) as HttpResponse
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being turned into an
            // ordinary failure.
            throw e
        } catch (e: Exception) {
            return Result.failure(e)
        }
        return if (response.isSuccessful()) {
            // A successful response with no body is a failure. Missing data fields become empty
            // strings, so a result can have a valid flag with blank name, email, phone or id.
            val body = response.body as TokenResponse? ?: return Result.failure(Exception("Response body is null"))
            val valid = body.isValid()
            Result.success(
                TokenResult(
                    body.getData()?.getName() ?: "",
                    body.getData()?.getEmail() ?: "",
                    body.getData()?.getPhone() ?: "",
                    body.getData()?.getId() ?: "",
                    valid
                )
            )
        } else {
            // A non-successful response carries its HTTP status, for example "Error code: 401".
            Result.failure(Exception("Error code: " + response.raw.code))
        }
    }

    /**
     * Looks in the remote configuration first and then in the local one, and returns the first
     * element whose metadata type equals the enum name of pageType. A remote match therefore
     * shadows a local one. A null remote configuration adds nothing to the search, and a match in
     * neither gives null.
     */
    fun findElement(pageType: PageType): Element? {
        val remoteElements = (value as ElementsLookup).elementsService.remoteConfiguration?.elements
        return sequenceOf(
            remoteElements?.asSequence() ?: emptySequence(),
            (value as ElementsLookup).elementsService.configurationStore.getLocalConfiguration().elements.asSequence()
        ).flatten().firstOrNull { it.metadata?.type == pageType.name }
    }

    /**
     * Builds the result of a content request: a success holds ContentItems mapped from the
     * response, an error response or a thrown exception becomes the client's failure outcome, and
     * the data list is copied at the end.
     */
    fun fetchContentItems(first: String, second: String): Outcome {
        val client = (value as ContentService).apiClient as ContentApiClient
        val outcome: Outcome = try {
            // The arguments go to requestItems in the order second, then first.
            val call = client.api.requestItems(client.headers, client.settings.endpoint, client.getAuthToken(), client.language, second, first)
            val response = call?.execute()
            if (response != null && response.isSuccessful()) {
                val body = response.body as ContentItemsResponse?
                val items = body?.getItems()?.map {
                    ContentItem(it.getId(), it.getTitle(), it.getImageUrl(), it.getType(), it.getDescription())
                }
                Outcome(null, items)
            } else {
                // A null response has no status, so -1 is passed as the code together with a null
                // error body.
                client.fromErrorResponse(response?.raw?.code ?: -1, response?.errorBody)
            }
        } catch (e: Throwable) {
            // Every Throwable is caught, Errors included, logged, and turned into a failure
            // outcome rather than rethrown.
            Logger.log(1, "ContentApiClient", e.message)
            ContentApiClient.fromException(e)
        }
        // A null data list stays null; otherwise it is copied into a new ArrayList, so the caller
        // gets a list of its own.
        val data = outcome.data as List<*>?
        return Outcome(outcome.failure, data?.let { ArrayList(it) })
    }

    /**
     * Reads the REMEMBER_PROFILE flag from the default preference context; a missing key or any
     * exception while reading gives false.
     */
    fun isRememberProfileEnabled(): Boolean {
        var enabled = false
        try {
            enabled = (value as RememberProfileStorageImpl).preferences
                .getBoolean("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "REMEMBER_PROFILE", false)
        } catch (e: Exception) {
        }
        return enabled
    }

    /**
     * Counts a purchase as done only when the repository reports success and the returned
     * purchases include an item with this product's id. The entitlement from the response is then
     * returned.
     */
    fun purchase(product: Product): Outcome {
        val outcome = (value as PurchaseRepository).purchase(product.id, product.system, product.entitlement?.id)
        if (outcome.isSuccessful()) {
            val response = outcome.data as PurchaseResponse?
            val purchased = response?.purchases?.firstOrNull { (it as PurchaseItem).productId == product.id }
            if (purchased != null) {
                return Outcome(null, response?.entitlement)
            }
        }
        // Reached on failure, and also on a success whose purchase list lacks the product. Its
        // error is then mapped as it stands, and a null or unlisted error becomes UNKNOWN_ERROR.
        val errorType = when (outcome.error as PurchaseFailure?) {
            PurchaseFailure.ALREADY_PURCHASED -> PurchaseErrorType.ALREADY_PURCHASED_ERROR
            PurchaseFailure.VOUCHER_ALREADY_REDEEMED -> PurchaseErrorType.VOUCHER_ALREADY_REDEEMED
            PurchaseFailure.INSUFFICIENT_CREDIT -> PurchaseErrorType.INSUFFICIENT_CREDIT
            PurchaseFailure.INVALID_PIN -> PurchaseErrorType.PIN_ERROR
            PurchaseFailure.NETWORK -> PurchaseErrorType.NETWORK_ERROR
            else -> PurchaseErrorType.UNKNOWN_ERROR
        }
        return Outcome(errorType, null)
    }

    override fun onRelease() {
        PendingTask.finish(value as PendingTask)
    }

    /**
     * Creates a default client when `value` is null and stores it, so later calls return the same
     * instance.
     */
    fun getClient(): Client {
        if (value as Client? == null) {
            value = DefaultClient(ClientOptions(), CollectionHelper.wrap(ClientFeature.DEFAULT))
        }
        return value as Client
    }

    /**
     * Handles the attestation response: it parses the JWS payload, checks it against the values
     * the checker recorded at request time, and then either starts server verification or reports
     * an error code.
     */
    override fun onSuccess(result: Any?) {
        val jwsResult = (result as SafetyNetApi.AttestationResponse).jwsResult
        var payload: AttestationPayload? = null
        if (jwsResult != null) {
            // header, payload and signature of the JWS
            val parts = jwsResult.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
            if (parts.size == 3) {
                // Flag 0 is Base64.DEFAULT, and the decoded bytes become a String in the platform
                // default charset.
                val decoded = String(Base64.decode(parts[1], 0))
                val parsed = AttestationPayload()
                // Any JSONException makes the whole payload null. Keys that are missing just leave
                // the parsed fields at their defaults.
                payload = try {
                    val json = JSONObject(decoded)
                    if (json.has("nonce")) {
                        parsed.nonce = json.getString("nonce")
                    }
                    if (json.has("apkCertificateDigestSha256")) {
                        val jsonArray = json.getJSONArray("apkCertificateDigestSha256")
                        if (jsonArray != null) {
                            // The digests keep the order of the JSON array, which matters for the
                            // ordered comparison further down.
                            val digests = arrayOfNulls<String>(jsonArray.length())
                            for (index in 0 until jsonArray.length()) {
                                digests[index] = jsonArray.getString(index)
                            }
                            parsed.apkCertificateDigestSha256 = digests
                        }
                    }
                    if (json.has("apkDigestSha256")) {
                        parsed.apkDigestSha256 = json.getString("apkDigestSha256")
                    }
                    if (json.has("apkPackageName")) {
                        parsed.apkPackageName = json.getString("apkPackageName")
                    }
                    if (json.has("basicIntegrity")) {
                        parsed.basicIntegrity = json.getBoolean("basicIntegrity")
                    }
                    if (json.has("ctsProfileMatch")) {
                        parsed.ctsProfileMatch = json.getBoolean("ctsProfileMatch")
                    }
                    if (json.has("timestampMs")) {
                        parsed.timestampMs = json.getLong("timestampMs")
                    }
                    parsed
                } catch (e: JSONException) {
                    null
                }
            }
        }
        // A token that is not three dot-separated parts, or whose middle part is not valid JSON,
        // leaves payload null, and the callback gets 1001.
        if (payload == null) {
            (value as IntegrityChecker).callback.onError(1001)
            return
        }
        val ctsProfileMatch = payload.ctsProfileMatch
        // Both integrity flags must be true to go on to the field checks; otherwise the failure
        // goes out on the main thread.
        if (ctsProfileMatch && payload.basicIntegrity) {
            val checker = value as IntegrityChecker
            var valid = true
            // nonce, package name and a response at most two minutes after the request
            if (Base64.encodeToString(checker.requestNonce, 0).trim() == payload.nonce &&
                checker.packageName.equals(payload.apkPackageName, ignoreCase = true) &&
                payload.timestampMs - checker.requestTimestamp <= 120000) {
                // Arrays.equals compares element by element in order, so the same digests in a
                // different order count as a mismatch.
                if (!Arrays.equals(checker.certificateDigests.toTypedArray(), payload.apkCertificateDigestSha256)) {
                    valid = false
                } else if (!checker.apkDigest.equals(payload.apkDigestSha256)) {
                    valid = false
                }
            } else {
                valid = false
            }
            if (valid) {
                // The server check needs an API key; an empty or null key reports 1003 instead of
                // verifying.
                if (!TextUtils.isEmpty(checker.apiKey)) {
                    val request = VerificationRequest(checker.apiKey, jwsResult)
                    request.listener = PlaybackHolder(this, payload, 0)
                    // Verification runs as a separate task, and its result comes back through the
                    // PlaybackHolder listener.
                    VerificationTask(request).execute()
                } else {
                    checker.callback.onError(1003)
                }
            } else {
                checker.callback.onError(1001)
            }
        } else {
            val callback = (value as IntegrityChecker).callback
            // This failure is posted to the main looper with both flags, while the other error
            // codes in this method go to the callback on the calling thread.
            Handler(Looper.getMainLooper()).post(IntegrityFailureTask(callback, ctsProfileMatch, payload.basicIntegrity))
        }
    }

    /**
     * A null result from the inner mapper becomes Optional.empty(), never a null return.
     */
    override fun map(input: Any?): Any? =
        Optional.ofNullable((value as ValueMapper).map(input as SourceItem))

    companion object {
        // Moved from ServiceLocator: the members built on the network client, the player registry
        // and the start-up decryption of hidden configuration strings (ServiceClient), which is not
        // written.
        @JvmField var networkClient: NetworkClient? = null
        @JvmField var playerRegistry: PlayerRegistry? = null
        @JvmField var appModule: AppModule? = null
        // Created when the companion is initialised and shared by every caller of
        // getPlaybackReporter.
        @JvmField val playbackReporter = PlaybackReporter()
        @JvmField val appSupport = AppSupport()
        @JvmField val appSupportB = AppSupport()
        @JvmField val profileHelper: UserProfileHelper = UserProfileHelper.LOGIN_INSTANCE
        @JvmField val lazyConfigW: LazyValue = LazyValue(ConfigKey.CONFIG_W)
        @JvmField val serviceAccessor = ServiceAccessor()
        @JvmField val analyticsHub = AnalyticsHub()
        // A val, so the init block below must assign it exactly once.
        @JvmField val serviceClient: ServiceClient
        init {
            val keyBytes = tv.mirada.iris.android.androidinterface.service.DataEncriptionUtility.getEncryptionKeyBytes()
            // initialization vector as returned by getInitializationVectorBytes()
            // The flag picks which IV pairs with the key returned above. It is read once here, so
            // changing it later does not affect serviceClient.
            val ivBytes: ByteArray? = if (!tv.mirada.iris.android.androidinterface.service.DataEncriptionUtility.useAlternateKeys) {
                tv.mirada.iris.android.androidinterface.service.DataEncriptionUtility.initializationVector
            } else {
                tv.mirada.iris.android.androidinterface.service.DataEncriptionUtility.alternateInitializationVector
            }
            // Built only after the key and IV are chosen and analyticsHub exists, which is why
            // analyticsHub is declared above this block.
            serviceClient = ServiceClient(keyBytes, ivBytes, analyticsHub)
            // Side effect of class loading. Any callback set earlier is overwritten the first time
            // ValueRoleHolder is touched.
            CallbackRegistry.callback = StaticCallback(1)
        }

        // Creates the client only once; later calls do nothing, even with a different context.
        @JvmStatic
        fun initNetworkClient(context: android.content.Context) {
            if (networkClient == null) {
                networkClient = NetworkClient(context, PlayerAssembler())
            }
        }

        @JvmStatic
        fun initPlayerRegistry() {
            // Does nothing if a registry already exists. Otherwise networkClient must already be
            // set, or the client!! below throws NullPointerException.
            if (playerRegistry == null) {
                val registry = PlayerRegistry()
                // The registry is published before its components are registered.
                playerRegistry = registry
                val client = networkClient
                val context = ServiceLocator.getApplicationContext()
                val contextHolder = AppContextHolder(context)
                val factories = ListUtils.listOf(PlayerFactory(client!!, contextHolder))
                registry.ownerThread == Thread.currentThread()
                // each factory is registered under the player kind with fresh empty lists
                for (factory in factories as List<PlayerFactory>) {
                    val components = registry.components
                    val kind = ComponentKind.PLAYER
                    components.put(kind, factory)
                    registry.listeners.put(kind, ArrayList())
                    registry.pending.put(kind, ArrayList())
                }
            }
        }

        @JvmStatic
        fun getPlaybackReporter(): PlaybackReporter = playbackReporter

        // Returns a new holder on every call, around the current service of the interface.
        @JvmStatic
        fun playbackConcurrency(): ValueRoleHolder =
            ValueRoleHolder(AndroidIrisInterface.getPlaybackConcurrencyService())

        // Each call builds a new storage over the application context held by Assemblers;
        // isRememberProfileEnabled is the method that reads it.
        @JvmStatic
        fun preferences(): ValueRoleHolder =
            ValueRoleHolder(RememberProfileStorageImpl(Assemblers.applicationContext))

        // falls back to an in-memory store when no repository is registered
        @JvmStatic
        fun preferenceHolder(): ValueRoleHolder {
            // A registered service that is not a DeepLinkRepository fails this cast.
            val repository = AndroidIrisInterface.deepLinkService
            val preferences: DeepLinkRepository =
                if (repository == null) DummyDeepLinkRepository() else repository as DeepLinkRepository
            return ValueRoleHolder(preferences)
        }

    }
}
