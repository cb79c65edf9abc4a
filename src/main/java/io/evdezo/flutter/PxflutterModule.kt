/*
 * Bridges the message broker and a Flutter-side PxflutterInterface. Broker events that reach
 * handleEventData are forwarded as commands to that interface, and the PxPebbleInterface callbacks
 * it receives back are republished as broker events. init must run with non-null data before any
 * event is handled. setFlutterInterface must be called before commands reach Flutter; until then
 * the null-safe calls skip them. disposeFlutterModule clears both the flag and the interface, so
 * later events return false until init succeeds again.
 */
package io.evdezo.flutter

import android.app.Activity
import android.content.Context
import io.evdezo.core.logger.HSLLogger
import io.evdezo.core.logger.LogGroup
import io.evdezo.core.module.HSLModule
import io.evdezo.core.module.IMessageBroker
import io.evdezo.core.sdkmodels.HSLModuleInitializationData
import io.evdezo.core.security.ICrypto
import io.evdezo.events.ModuleEvent

class PxflutterModule : HSLModule(), PxPebbleInterface {


    /**
     * Set only by init when initData is non-null; both event entry points return early while it is
     * false.
     */
    private var isModuleInitialized = false
    /**
     * Supplied by setFlutterInterface; while it is null, commands are skipped but still count as
     * handled.
     */
    private var mFlutterInterface: PxflutterInterface? = null

    /**
     * Version name taken in init and sent with every screen capture request.
     */
    private var appVersion = ""

    private fun disposeModule() {
        isModuleInitialized = false
        mFlutterInterface = null
    }

    override fun disposeFlutterModule() {
        HSLLogger.d("Module " + code + " disposed.")
        disposeModule()
    }

    override fun getCode(): String {
        return "fm"
    }

    /**
     * Nothing is declared here, although the callbacks below publish events directly through the
     * broker.
     */
    override fun getPublishingEvents(): Array<String> {
        return arrayOf()
    }

    /**
     * FLUTTER_MODULE_INITIALIZED is answered in returnEventData; the other four events are acted
     * on in handleEventData.
     */
    override fun getSubscribingEvents(): Array<String> {
        return arrayOf(
            "FLUTTER_MODULE_INITIALIZED",
            "START_FLUTTER_SCREEN_CAPTURE",
            "FIND_ANCHOR_WIDGET",
            "START_WIDGET_TRACKING",
            "STOP_WIDGET_TRACKING"
        )
    }

    override fun handleEventData(event: String?, data: Any?): Boolean {
        HSLLogger.d("handleEventData: $event", LogGroup.FM)
        // A null event or an uninitialized module returns false without touching the broker.
        if (event == null || !isModuleInitialized) {
            return false
        }

        return try {

            // valueOf throws for names that are not in ModuleEvent, and the catch below turns that
            // into false.
            when (ModuleEvent.valueOf(event)) {
                ModuleEvent.START_FLUTTER_SCREEN_CAPTURE -> {
                    // Screen name and top activity are requested from other modules through the
                    // broker each time a capture starts.
                    val screenName = linkedMessageBroker?.returnEventData(
                        "GET_CURRENT_SCREEN_NAME",
                        null
                    )
                    // A null or non-Activity result makes the cast throw, so the catch returns
                    // false and nothing is captured.
                    val activity = linkedMessageBroker.returnEventData(
                        "GET_TOP_ACTIVITY",
                        null
                    ) as Activity

                    if (mFlutterInterface != null) {
                        // The activity's class name identifies the screen, and a null screenName
                        // also throws at its String cast.
                        mFlutterInterface?.startScreenCapture(
                            activity.javaClass.name,
                            appVersion,
                            screenName as String
                        )
                    }
                }
                ModuleEvent.FIND_ANCHOR_WIDGET -> {
                    // The map is passed with an unchecked cast, so only its type is checked; null
                    // or non-HashMap data returns false.
                    if (data is HashMap<*, *>) {
                        mFlutterInterface?.findAnchorWidget(data as HashMap<String, String>)
                    } else {
                        return false
                    }
                }
                ModuleEvent.START_WIDGET_TRACKING -> {
                    if (data is HashMap<*, *>) {
                        mFlutterInterface?.startWidgetTracking(data as HashMap<String, String>)
                    } else {
                        return false
                    }
                }
                ModuleEvent.STOP_WIDGET_TRACKING -> {
                    if (data is HashMap<*, *>) {

                        mFlutterInterface?.stopWidgetTracking(data as HashMap<String, String>)
                    } else {
                        return false
                    }
                }
                else -> return false
            }
            // Reached for every handled event, even when no Flutter interface is set.
            true


        } catch (e: Throwable) {
            HSLLogger.printStackTrace(e)
            false
        }
    }

    override fun init(
        initData: HSLModuleInitializationData?,
        linkedMessageBroker: IMessageBroker?,
        moduleCrypto: ICrypto?
    ) {
        // Base init runs on every call, even when initData is null.
        super.init(initData, linkedMessageBroker, moduleCrypto)
        if (initData != null) {
            val context: Context = initData.app.applicationContext
            val appId: String = initData.sdkIdentifiers.appId
            appVersion = initData.sdkIdentifiers.appVersion.versionName

            // With null initData the module stays uninitialized and ignores all events.
            isModuleInitialized = true
        }
    }

    /**
     * This and the three callbacks below republish the Flutter data under a fixed event name and
     * do nothing when no broker is linked.
     */
    override fun onAnchorWidgetPositionChange(data: Map<String, String>) {
        HSLLogger.d("Android anchor widget position: $data", LogGroup.FM)
        linkedMessageBroker?.let {
            it.publishEvent(
                "ANCHOR_WIDGET_POSITION_UPDATE",
                data
            )
        }
    }

    override fun onAnchorWidgetSuccess(data: Map<String, String>) {
        HSLLogger.d("Android got anchor widget data: $data", LogGroup.FM)
        linkedMessageBroker?.let {
            it.publishEvent(
                "ANCHOR_WIDGET_RESPONSE",
                data
            )
        }
    }

    /**
     * The capture may be null and is published unchanged.
     */
    override fun onFlutterCaptureSuccess(flutterCapture: String?) {
        HSLLogger.d("Publishing UPLOAD_FLUTTER_CAPTURE_DATA", LogGroup.FM)
        linkedMessageBroker?.let {
            it.publishEvent(
                "UPLOAD_FLUTTER_CAPTURE_DATA",
                flutterCapture
            )
        }
    }

    override fun onScreenChange(data: Map<String, String>) {
        HSLLogger.d("Android onScreenChange $data",LogGroup.FM)
        linkedMessageBroker?.let {
            it.publishEvent(
                "FLUTTER_SCREEN_CHANGE",
                data
            )
        }
    }


    override fun returnEventData(event: String?, withInput: Any?): Any? {
        HSLLogger.d("returnEventData: $event", LogGroup.FM)

        // Because this returns early when uninitialized, the only answer below is true, never
        // false.
        if (event == null || !isModuleInitialized) {
            return null
        }

        return try {
            when (ModuleEvent.valueOf(event)) {
                ModuleEvent.FLUTTER_MODULE_INITIALIZED -> {
                    isModuleInitialized
                }
                else -> null
            }

        } catch (e: Throwable) {
            HSLLogger.printStackTrace(e)
            null
        }
    }

    /**
     * Calling this again replaces the previous interface; registering this module as its callback
     * receiver routes results back through the PxPebbleInterface methods.
     */
    fun setFlutterInterface(flutterInterface: PxflutterInterface) {
        this.mFlutterInterface = flutterInterface
        flutterInterface.setPebbleInterface(this)
    }
}
