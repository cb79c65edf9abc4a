/*
 * Keeps the logged-in user in memory, persists it through the serializer under one key, and keeps
 * it in step with the backend data source. Login calls the data source, rebuilds the User from the
 * response, tells the delegate, fetches the subscriber, saves, and decides whether the endpoint
 * changed. Logout clears local state first and runs the backend logout as a background task.
 * Polling updates for two module keys schedule updateUser or refreshSubscriber on background
 * tasks, and failed fetches mark those keys missing in the updater. Numeric notifications go
 * through handleNotification, which for a blocked account also clears subscriber settings before
 * passing the notification on.
 */
package tv.mirada.iris.android.androidinterface.service

import java.net.ConnectException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import kotlin.jvm.Volatile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import tv.iris.logger.Logger
import tv.iris.logger.model.SondaStatus
import tv.mirada.iris.android.androidinterface.comms.LoginHelperAPI
import tv.mirada.iris.android.androidinterface.comms.LoginResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.SubscriberResponse
import tv.mirada.iris.android.androidinterface.comms.UserResponse
import tv.mirada.iris.android.androidinterface.comms.user.UserApiClient
import tv.mirada.iris.android.androidinterface.comms.user.UserError
import tv.mirada.iris.android.androidinterface.comms.GenericResponse
import tv.mirada.iris.android.androidinterface.comms.user.UserResult
import tv.mirada.iris.android.androidinterface.model.Endpoint
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.Subscriber
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.utilities.PreferencesManager

/**
 * When suppressDeactivation is true, updateUser ignores a SUBSCRIBER_DEACTIVATED error;
 * refreshSubscriber still reacts to it. The dispatcher is used only by updateSubscriber.
 */
class UserService(
    serializer: UserSerializer,
    private val backgroundTasks: BackgroundTasksService,
    userDataSource: UserApiClient,
    private val preferencesManager: PreferencesManager,
    private val suppressDeactivation: Boolean,
    internal val delegate: Delegate,
    private val dispatcher: CoroutineDispatcher,
) : Service("UserService", 0), DataSourceObserver, RetrofitService, PartitionProvider {

    /**
     * The constructor parameter is stored as a Serializer<User>, so load results are cast back to
     * User? in loadFromCache.
     */
    internal val serializer: Serializer<User> = serializer
    internal val userDataSource: UserDataSource = userDataSource
    /**
     * Shared by login, logout and the refresh runnables that run on background tasks; it is
     * replaced as a whole by createUser and set to null by logout and clearUser.
     */
    internal var user: User? = null

    /** The logged-in user, or null before login and after logout. */
    fun getUser(): User? = user

    /** OTT devices are provisioned when the subscriber has an OTT device limit. */
    val isOttProvisioningEnabled: Boolean get() = user?.subscriber?.maxOTTDevices != null
    /**
     * Set at the start of every login, before the backend call, and restored from the cached user;
     * cleared by logout and by a fresh login that discards a previous user.
     */
    internal var username: String? = null
    /**
     * Starts as a no-op updater, so markMissing and updateModule calls made before
     * attachPollingService have no effect on polling.
     */
    private var updater: DataSourceUpdater<*> = NullDataSourceUpdater<Any>()
    @Volatile private var loaded = false
    @Volatile private var userDataModule: Module? = null
    /**
     * Kept until refreshSubscriber saves the user successfully, then passed to
     * updater.updateModule and cleared; a failed save leaves it pending for the next successful
     * refresh.
     */
    @Volatile private var subscriberSettingsModule: Module? = null
    /**
     * Each runnable is created once, so every module update schedules the same task object for its
     * key.
     */
    private val userDataRefresh = Runnable { updateUser() }
    private val subscriberRefresh = Runnable { refreshSubscriber() }

    init {
        // Reads the shared application instance; the value is not used
        AndroidIrisInterface.application
    }

    /**
     * Fixed at false, so isSubscribed in createUser and updateUser follows the backend response.
     */
    private val alwaysSubscribed: Boolean = false

    /**
     * Calls are synchronous and return a result with separate error and data; the code here treats
     * a non-null error or null data as a failed call.
     */
    interface UserDataSource: RetrofitService  {
        fun getUser(name: String?): Result<*, *>
        fun getSubscriber(user: User): UserResult<*>
        fun updateUser(user: User, isParental: Boolean?): UserResult<*>
        fun updateSubscriber(
            user: User,
            parentalControl: Int?,
            pin: String?,
            purchaseNeedsPin: Boolean,
            createProfilePinRequired: Boolean,
            settings: String?,
            lastModified: String
        ): UserResult<*>
        /**
         * Used for a refresh login with the current user; fresh logins go through loginWithCodes.
         */
        fun loginUser(user: User): Result<*, *>
        fun loginWithCodes(username: String, password: String, code1: String?, code2: String?, code3: String?): Result<*, *>
        /**
         * Called from a background task after local user state has already been cleared.
         */
        fun logout(user: User): Result<*, *>
        fun init()
        /**
         * logout does nothing unless this returns true.
         */
        fun isLoggedIn(): Boolean
    }

    /**
     * On a fresh login the order is onUserLoggingIn then onUserChanged; a refresh login calls only
     * onUserChanged. loadFromCache calls onUserLoaded with null when nothing is cached.
     */
    interface Delegate {
        fun onUserLoggingIn(user: User)
        fun onLoggedOut()
        fun onUserChanged(user: User?)
        fun onUserLoaded(user: User?)
    }

    override fun getObservedKeys(): Set<String> {
        return setOf(UserService.USER_DATA_KEY, SUBSCRIBER_SETTINGS_KEY)
    }

    /**
     * Each key is handled on its own. When both are present, both modules are stored and both
     * refreshes are scheduled; the order in which they run is left to backgroundTasks.
     */
    override fun onModulesUpdated(updatedModules: Map<String, Module>) {
        updatedModules[USER_DATA_KEY]?.let { module ->
            userDataModule = module
            backgroundTasks.execute(userDataRefresh)
        }

        updatedModules[SUBSCRIBER_SETTINGS_KEY]?.let { module ->
            subscriberSettingsModule = module
            backgroundTasks.execute(subscriberRefresh)
        }
    }

    /**
     * The blocked-account notification runs first, so subscriber settings are marked missing
     * before logout clears the user.
     */
    fun onAccountBlocked() {
        handleNotification(ServiceNotification(this, NOTIFICATION_BLOCKED_ACCOUNT))
        logout()
    }

    /**
     * Only the blocked-account type gets extra handling here. Every notification, including that
     * one, is then passed to the base class.
     */
    override fun handleNotification(notification: ServiceNotification) {
        if (notification.type == NOTIFICATION_BLOCKED_ACCOUNT) {
            val msg = "Clear subscriber data UP version:\n" +
                    "- updater: $updater\n" +
                    "- key: $SUBSCRIBER_SETTINGS_KEY"

            Logger.c(tag, msg)
            updater.markMissing(SUBSCRIBER_SETTINGS_KEY)
        }
        super.handleNotification(notification)
    }

    /**
     * When a cached user is found it becomes the current user and username. Otherwise the delegate
     * gets null and USER_DATA is marked missing. The subscriber check reads the field after that
     * assignment, so both an empty cache and a cached user without a subscriber mark
     * SUBSCRIBER_SETTINGS missing.
     */
    override fun loadFromCache() {
        loaded = true
        val now = System.currentTimeMillis()
        val user = serializer.load(USER_KEY) as User?
        val serializationDuration = System.currentTimeMillis() - now

        Logger.c(LOG_TAG, "User $user deserialized in $serializationDuration ms")

        if (user != null) {
            this.user = user
            username = user.userId
            delegate.onUserLoaded(user)
            handleNotification(ServiceNotification(this, NOTIFICATION_USER_LOADED))
        } else {
            delegate.onUserLoaded(null)
            updater.markMissing(USER_DATA_KEY)
        }

        if (this.user?.subscriber == null) {
            updater.markMissing(SUBSCRIBER_SETTINGS_KEY)
        }
    }

    /**
     * Stores the password in secure storage under "pass" and replaces the current user with a new
     * object built from the username and session token, so fields of an earlier user are not
     * carried over. isParental falls back to false when the response has no value. Nothing is
     * saved and no one is notified here; login does both.
     */
    fun createUser(username: String, password: String, response: LoginResponse) {
        AndroidIrisInterface.secureDataStorage.save("pass", password)
        user = User(username, response.userSessionToken)
        user?.let { usr ->
            usr.surname = response.surname
            usr.email = response.email
            usr.phone = response.phone
            usr.birthDate = response.birthDate
            usr.address = response.address?.id
            usr.city = response.city?.id
            usr.zipCode = response.zipCode
            usr.country = response.country
            usr.sessionId = response.sessionId
            usr.jsonData = response.jsonData?.toString()
            usr.devices = response.devices
            usr.entitlements = response.entitlements
            usr.endpoint = response.endpoint
            usr.isSubscribed = alwaysSubscribed || response.isSubscribed
            usr.token = response.token
            usr.isVerified = response.isVerified
            usr.language = response.language
            Logger.a(LOG_TAG, "createUser, timezones = [user = ${user?.language}, system = ${TimeZone.getDefault().id}]")
            usr.pin = response.pin
            usr.isParental = response.parentalEnabled ?: false
        }
    }

    /**
     * A fresh login (refresh false) discards any current user and its cache before calling the
     * backend, so a failed fresh login leaves no user. A refresh reuses the current user's session
     * through loginUser. Any failure comes out as a ServiceException.
     */
    fun login(
        username: String,
        password: String,
        refresh: Boolean = false,
        code1: String? = null,
        code2: String? = null,
        code3: String? = null
    ): LoginResponse? {
        preferencesManager.run {
            this@UserService.username = username
            // Stays 0 when the call throws before a result arrives, and 0 matches neither
            // notification code in the catch block.
            var responseCode = 0
            try {
                if (!refresh && hasUser() && user != null) {
                    user = null
                    this@UserService.username = null
                    serializer.delete(USER_KEY)
                }

                // A refresh with no current user falls through to loginWithCodes with the given
                // credentials.
                val result = if (refresh && user != null) {
                    userDataSource.loginUser(user!!)
                } else {
                    userDataSource.loginWithCodes(username, password, code1, code2, code3)
                }

                val data = result.data
                val loginResponse: LoginResponse
                // The call fails only when it has an error and no data. An error that comes with
                // data goes on, using the code from that data.
                if (result.error != null && data == null) {
                    responseCode = result.code
                    loginResponse = LoginResponse(responseCode)
                    throw Throwable("Error logging in.")
                } else {
                    responseCode = (data!! as LoginResponse).code
                    loginResponse = data as LoginResponse
                }
                // The helper message is looked up by the code's decimal string; code 13, for
                // example, uses key "13".
                loginResponse.helperMessage = LoginHelperAPI().errorMessages[responseCode.toString()]

                logResponseError(loginResponse, LOG_TAG, "Failed to login")

                // The user is rebuilt from the response body.
                createUser(loginResponse.username, password, loginResponse)

                delegate.let { delegate ->
                    if (!refresh) delegate.onUserLoggingIn(user!!)
                    delegate.onUserChanged(user!!)
                }

                // refreshSubscriber saves the user itself when it succeeds and returns false on
                // any failure without throwing. So on a fresh login this save runs only when that
                // refresh did not save. A refresh login saves here without fetching the
                // subscriber.
                if (refresh || !refreshSubscriber()) {
                    serializer.save(user!!, USER_KEY)
                }

                // When there is a current endpoint (the user's own, or one stored in preferences),
                // a change means its base URL is non-empty and the response carries a different,
                // non-null endpoint. When there is none, any response endpoint with a non-empty
                // base URL counts as a change.
                val endpointHasChanged = resolveEndpoint().let { currentEndpoint ->
                    currentEndpoint?.let { endpoint ->
                        endpoint.baseUrl.isNotEmpty() && loginResponse.endpoint.let { it != null && endpoint != it }
                    } ?: loginResponse.endpoint.let { it != null && it.baseUrl.isNotEmpty() }
                }

                if (endpointHasChanged) {
                    handleNotification(ServiceNotification(this@UserService, NOTIFICATION_ENDPOINT_CHANGED))

                    // Stores the response endpoint in preferences so resolveEndpoint can rebuild
                    // it for a user that has none.
                    loginResponse.endpoint?.let { endpoint ->
                        preferencesManager.putString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "user.endpoint_baseUrl", endpoint.baseUrl)
                        preferencesManager.putString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "user.endpoint_extra_params", endpoint.extraParams)
                    }
                } else if (!refresh && !user?.country.isNullOrEmpty()) {
                    handleNotification(ServiceNotification(this@UserService, NOTIFICATION_UPDATE_GEO_REGION))
                }

                // Sent last, after the save and the endpoint handling.
                if (!refresh) handleNotification(ServiceNotification(this@UserService, NOTIFICATION_LOGGED_IN))

                return loginResponse
            } catch (e: Throwable) {
                // A ServiceException keeps its own error key; anything else gets the fallback key.
                val code = if (e is ServiceException) e.errorKey else "ERROR_KEY_NOT_FOUND"
                // Only the cause of the cause is checked. A connection failure becomes code -2 and
                // a JSON failure code -1, both carrying that cause's message.
                val cause = e.cause?.cause
                if (cause is ConnectException) {
                    throw ServiceException(-2, e, cause.message, code)
                } else if (cause is JSONException) {
                    throw ServiceException(-1, e, cause.message, code)
                } else if (refresh) {
                    // Example: a refresh whose result has an error, no data and code 13 sends the
                    // blocked-account notification, logs out, and then rethrows as
                    // ServiceException(-1). Code 4 does the same with the account-doesn't-exist
                    // notification.
                    val notification = when (responseCode) {
                        13 -> ServiceNotification(this@UserService, NOTIFICATION_BLOCKED_ACCOUNT)
                        4 -> ServiceNotification(this@UserService, NOTIFICATION_ACCOUNT_DOESNT_EXIST)
                        else -> null
                    }

                    notification?.let {
                        handleNotification(it)
                        logout()
                    }
                }

                // An existing ServiceException is rethrown as it is; any other throwable is
                // wrapped with code -1.
                throw if (e is ServiceException) e else ServiceException(-1, e)
            }
        }
    }

    /**
     * Logs in with a token of an external login (the auth pages): the data source's login takes
     * the token and its type (the brand) in its fourth and fifth values. A logged-in user
     * (isLogged true) only refreshes the session.
     */
    fun loginWithExternalToken(isLogged: Boolean?, name: String?, externalToken: String?, brand: String?): LoginResponse? =
        login(name ?: "", "", isLogged ?: false, null, externalToken, brand)

    override fun init() {
        userDataSource.init()
    }

    /**
     * Replaces the no-op updater; it is used from then on for markMissing and updateModule.
     */
    override fun attachPollingService(updater: UnifiedPollingService) {
        this.updater = updater
    }

    override fun setEndpoint(baseUrl: String) {
        userDataSource.setEndpoint(baseUrl)
    }

    /**
     * Does nothing when there is no user or the data source reports it is not logged in, and any
     * exception inside is swallowed by runCatching. The user captured by the lambda is still
     * available to the geo check and to the backend logout after the field is cleared.
     */
    fun logout() {
        runCatching {
            user?.takeIf { userDataSource.isLoggedIn() }?.let { user ->
                if (this.user != null) {
                    this.user = null
                    username = null
                    serializer.delete(USER_KEY)
                }

                delegate.onLoggedOut()
                handleNotification(ServiceNotification(this, NOTIFICATION_LOGGED_OUT))
                if (!user.country.isNullOrEmpty()) {
                    handleNotification(ServiceNotification(this, NOTIFICATION_UPDATE_GEO_REGION))
                }

                // The backend logout receives the captured user after the local state has already
                // been cleared.
                backgroundTasks.execute { userDataSource.logout(user) }
            }
        }
    }

    fun hasUser(): Boolean {
        return user != null
    }

    /**
     * Fetches the user by the current user's name (null when there is no user). Each tracked field
     * that differs is copied over and marks the user as changed. Birth date, JSON data, address
     * and city are copied without marking a change. Address and city are assigned after the save,
     * so they reach the cache only with a later save.
     */
    fun updateUser() {
        var hasChanges = false

        val response: Result<*, *> = userDataSource.getUser(user?.name)

        if (response.error == null && response.data != null && user != null) {
            val userResponse = response.data as UserResponse

            if (user?.email != userResponse.email) {
                hasChanges = true
                user?.email = userResponse.email
            }

            if (user?.phone != userResponse.phone) {
                hasChanges = true
                user?.phone = userResponse.phone
            }

            if (user?.country != userResponse.country) {
                hasChanges = true
                user?.country = userResponse.country
            }

            if (user?.sessionId != userResponse.sessionId) {
                hasChanges = true
                user?.sessionId = userResponse.sessionId
            }

            if (user?.isParental != userResponse.parentalEnabled) {
                hasChanges = true
                user?.isParental = userResponse.parentalEnabled
            }

            // Keeps the user subscribed without counting as a change, whatever the response says.
            if (alwaysSubscribed) {
                user?.isSubscribed = true
            } else if (user?.isSubscribed != userResponse.isSubscribed) {
                hasChanges = true
                user?.isSubscribed = userResponse.isSubscribed
            }

            // Objects.equals also handles null device lists on either side.
            if (!Objects.equals(user?.devices, userResponse.devices)) {
                hasChanges = true
                user?.devices = userResponse.devices
            }

            if (user?.entitlements != userResponse.entitlements) {
                hasChanges = true
                user?.entitlements = userResponse.entitlements
            }

            var noticeHasChanged = false
            // A missing status is replaced by a default SondaStatus, so a null from the backend is
            // compared against an empty status object.
            val sondaStatus = userResponse.sondaStatus ?: SondaStatus()
            if (user?.sondaStatus != sondaStatus) {
                noticeHasChanged = true
                hasChanges = true
                user?.sondaStatus = sondaStatus
            }

            if (user?.isVerified != userResponse.isVerified) {
                hasChanges = true
                user?.isVerified = userResponse.isVerified
            }

            userResponse.birthDate?.let { date ->
                user?.let { usr ->
                    usr.birthDate = date
                }
            }

            val jsonData = userResponse.jsonData ?: JSONObject()
            val jsonDataString = jsonData.toString()
            val userDataString = user?.toJsonObject().toString()
            if (jsonDataString != userDataString) {
                user?.jsonData = jsonData.toString()
            }

            // The delegate is told first, then the user is saved, then the modified-user
            // notification is sent. A changed notice adds its own notification after these.
            if (hasChanges) {
                delegate.onUserChanged(user)
                serializer.save(user!!, USER_KEY)
                handleNotification(ServiceNotification(this, NOTIFICATION_MODIFIED_USER))
            }

            if (noticeHasChanged) {
                handleNotification(ServiceNotification(this, NOTIFICATION_UPDATE_USER_NOTICE))
            }

            userResponse.address?.let { user?.address = it.id }
            userResponse.city?.let { user?.city = it.id }
        } else if (!suppressDeactivation && response.error != null && response.error == UserError.SUBSCRIBER_DEACTIVATED) {
            handleNotification(ServiceNotification(this, NOTIFICATION_BLOCKED_ACCOUNT))
            logout()
        }
    }

    /**
     * The partition follows the session ID and is null when there is no user.
     */
    override fun getPartitionName(): String? {
        return user?.sessionId
    }

    /**
     * Unlike logout, this leaves username set and sends no delegate call, notification or backend
     * logout.
     */
    fun clearUser() {
        user = null
        serializer.delete(USER_KEY)
    }

    /**
     * The user's endpoint wins when its base URL is non-empty. Otherwise an endpoint is rebuilt
     * from preferences when a base URL is stored there, with empty extra params read as null. With
     * neither, the result is null.
     */
    fun resolveEndpoint(): Endpoint? {
        var endpoint = user?.endpoint
        if (endpoint != null && !endpoint.baseUrl.isNullOrEmpty()) return endpoint
        endpoint = null

        val baseUrl = preferencesManager.getString(
            "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
            "user.endpoint_baseUrl",
            ""
        )
        // An empty string stands for no stored base URL.
        if (baseUrl.isNotEmpty()) {
            val extraParams = preferencesManager.getString(
                "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                "user.endpoint_extra_params",
                ""
            ).ifEmpty { null }
            endpoint = Endpoint(baseUrl, extraParams)
        }
        return endpoint
    }

    /**
     * Returns true only when the user was saved. A missing user, a failed call or any later
     * exception lands in the catch block, which marks SUBSCRIBER_SETTINGS missing.
     */
    fun refreshSubscriber(): Boolean {
        var saved = false
        return try {
            userDataSource.getSubscriber(user!!).let { result ->
                if (result.error != null || result.data == null) {
                    if (result.error != null && result.error == UserError.SUBSCRIBER_DEACTIVATED) {
                        Logger.c(LOG_TAG, "Subscriber deactivated detected requesting subscriber, notifying blocked account")
                        handleNotification(ServiceNotification(this, NOTIFICATION_BLOCKED_ACCOUNT))
                        logout()
                    }

                    // Thrown only to reach the shared failure handling in the catch block.
                    throw Throwable("Error retrieving subscriber.")
                }

                val subscriberResponse = result.data as SubscriberResponse
                logResponseError(subscriberResponse, LOG_TAG, "Failed to retrieve subscriber")
                user?.subscriber.let { currentSubscriber ->
                    val newSubscriber = subscriberResponse.subscriber!!

                    if (currentSubscriber != newSubscriber) {
                        user?.subscriber = newSubscriber
                        // The pattern expects UTC with a literal Z and milliseconds. A parse
                        // failure throws into the catch block after the subscriber has already
                        // been replaced in memory.
                        val format =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                        newSubscriber.lastModified?.let { lastModified ->
                            user?.birthDate = format.parse(lastModified)
                        }
                    }

                    // Sent on every successful fetch, even when the subscriber is unchanged.
                    handleNotification(ServiceNotification(this, NOTIFICATION_MODIFIED_SUBSCRIBER))

                    newSubscriber.profileJson.let { newProfileData ->
                        if (currentSubscriber?.profileJson.toString() != newProfileData.toString()) {
                            handleNotification(ServiceNotification(this, NOTIFICATION_MODIFIED_PROFILE))
                        }
                    }

                    saved = serializer.save(user!!, USER_KEY)
                    // The pending module is handed to the updater only after a successful save.
                    subscriberSettingsModule?.let {
                        if (saved) {
                            updater.updateModule(SUBSCRIBER_SETTINGS_KEY, it)
                            subscriberSettingsModule = null
                        }
                    }
                    saved
                }
            }
        } catch (e: Throwable) {
            Logger.b(LOG_TAG, "Clear key $SUBSCRIBER_SETTINGS_KEY because of exception: $e")
            updater.markMissing(SUBSCRIBER_SETTINGS_KEY)
            // saved is false unless the exception came after the save.
            saved
        }
    }

    /**
     * Runs the update closure for this subscriber and service on the injected dispatcher.
     */
    suspend fun updateSubscriber(subscriber: Subscriber) =
        withContext(dispatcher, UserServiceUpdateSubscriberClosure2(subscriber, this))

    /**
     * A null or empty value, or one equal to the stored value, leaves the user untouched.
     * Otherwise the value is written to user.language and saved, with no delegate call or
     * notification.
     */
    fun updateTimezone(newTimezone: String?) {
        user?.let { user ->
            val updatedTimezone = newTimezone?.takeIf { it.isNotEmpty() }
            if (updatedTimezone == null || user.language == updatedTimezone) return
            val oldTimezone = user.language
            user.language = updatedTimezone

            serializer.save(user, USER_KEY).also { saved ->
                Logger.a(UserService.LOG_TAG, "Updated timezone ID from $oldTimezone to $updatedTimezone. Persisted: $saved")
            }
        }
    }

    /**
     * Logs [message] with the response's code and server message when the response is not a
     * success.
     */
    internal fun logResponseError(response: GenericResponse, tag: String, message: String) {
        if (!response.isSuccess) {
            Logger.c(tag, "$message [code=${response.code}, httpStatus=${response.httpStatus}, message=${response.message}]")
        }
    }

    /**
     * USER_KEY is the serializer key for the cached user; USER_DATA_KEY and
     * SUBSCRIBER_SETTINGS_KEY are the module keys this service observes and marks missing.
     */
    companion object {
        private const val LOG_TAG = "user-service"
        private const val USER_KEY = "user"
        private const val USER_DATA_KEY = "USER_DATA"
        private const val SUBSCRIBER_SETTINGS_KEY = "SUBSCRIBER_SETTINGS"

        /**
         * Public notification codes passed to handleNotification; only the blocked-account code
         * gets extra handling in this class.
         */
        const val NOTIFICATION_LOGGED_IN = 300
        const val NOTIFICATION_MODIFIED_USER = 100
        const val NOTIFICATION_LOGGED_OUT = 400
        const val NOTIFICATION_ENDPOINT_CHANGED = 800
        const val NOTIFICATION_UPDATE_GEO_REGION = 700
        const val NOTIFICATION_USER_LOADED = 920
        const val NOTIFICATION_MODIFIED_SUBSCRIBER = 900
        const val NOTIFICATION_MODIFIED_PROFILE = 910
        const val NOTIFICATION_BLOCKED_ACCOUNT = 500
        const val NOTIFICATION_ACCOUNT_DOESNT_EXIST = 600
        const val NOTIFICATION_UPDATE_USER_NOTICE = 610
    }
}
