package unnamed

import android.app.Application
import android.content.Context
import java.util.concurrent.Executor
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.android.androidinterface.service.ElementsService
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.DeviceClass

/**
 * The application-wide context the screens read: the configuration held by AppConfig and the
 * services started by AndroidIrisInterface, reached from one place.
 */
object AppContext {

    /** The context (platform) the app runs against, by its name, e.g. "Default". */
    class ActiveContext(@JvmField val context: String)

    /** Listeners told when the user leaves the app while playback goes on in picture-in-picture. */
    @JvmField
    val comscoreListeners: ArrayList<ComscoreEntry> = ArrayList()

    @JvmStatic
    fun getActiveContext(): ActiveContext = ActiveContext(AppConfig.getCurrentPlatform().name)

    @JvmStatic
    val context: Context
        get() = AppConfig.context

    @JvmStatic
    val application: Application?
        get() = AndroidIrisInterface.application

    @JvmStatic
    val appName: String?
        get() = AppConfig.appName

    @JvmStatic
    val preferences: PreferencesManager
        get() = AppConfig.preferencesManager

    /** The device class counted from one: 1 mobile, 2 tablet, 3 smart TV, 4 set-top box. */
    @JvmStatic
    val deviceType: Int
        get() = AppConfig.deviceClass.ordinal + 1

    @JvmStatic
    fun isTvDevice(): Boolean =
        AppConfig.deviceClass == DeviceClass.SMARTTV || AppConfig.deviceClass == DeviceClass.STB

    /** Whether the app may go on in picture-in-picture when the user leaves it. */
    @JvmStatic
    fun isActive(): Boolean = AppConfig.isPictureInPictureAllowed()

    @JvmStatic
    val config: IrisPlatform
        get() = AppConfig.getCurrentPlatform()

    @JvmStatic
    val parentalControl: ParentalControl
        get() = AndroidIrisInterface.getParentalControl()

    @JvmStatic
    val elementsService: ElementsService
        get() = AndroidIrisInterface.getElementsService()

    @JvmStatic
    val backgroundTasksService: BackgroundTasksService
        get() = AndroidIrisInterface.getBackgroundTasksService()

    @JvmStatic
    val backgroundExecutor: Executor
        get() = AndroidIrisInterface.executor

    @JvmStatic
    val userService
        get() = AndroidIrisInterface.getUserService()

    @JvmStatic
    fun getChannelService() = AndroidIrisInterface.getChannelService()

    @JvmStatic
    fun getPlayableService() = AndroidIrisInterface.getPlayableService()

    @JvmStatic
    fun getPurchaseService() = AndroidIrisInterface.getPurchaseService()

    @JvmStatic
    val bookmarkService
        get() = AndroidIrisInterface.getBookmarkService()

    @JvmStatic
    fun getServices() = AndroidIrisInterface.getServices()

    @JvmStatic
    val deviceId: String
        get() = AndroidIrisInterface.getDeviceId()

    @JvmStatic
    val deviceClass: String?
        get() = AndroidIrisInterface.getDeviceClass()

    @JvmStatic
    fun getDeviceRepository() = AndroidIrisInterface.getDeviceRepository()

    @JvmStatic
    val deviceInfoProvider
        get() = AndroidIrisInterface.getDeviceInfoProvider()

    @JvmStatic
    val irisDynamicConfigurationProvider
        get() = AndroidIrisInterface.getIrisDynamicConfigurationProvider()

    @JvmStatic
    val applicationStatusHandler
        get() = AndroidIrisInterface.getApplicationStatusHandler()

    @JvmStatic
    val parentalRatingProvider
        get() = AppConfig.parentalRatingsProvider
}
