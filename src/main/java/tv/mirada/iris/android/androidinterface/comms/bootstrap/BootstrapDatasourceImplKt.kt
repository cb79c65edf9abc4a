/*
 * Converts loaded bootstrap data into the app's BootstrapConfig. It copies the plain fields and
 * reads the rest by dotted paths through getNestedValue, with null as the fallback. The JvmName
 * lets Java callers reach it as BootstrapDatasourceImplKt.toConfig.
 */
@file:JvmName("BootstrapDatasourceImplKt")

package tv.mirada.iris.android.androidinterface.comms.bootstrap

import tv.mirada.iris.android.androidinterface.model.BootstrapConfig
import tv.mirada.iris.android.bootstrap.model.BootstrapData

/**
 * Timeouts are read as Double and truncated by toLong, so 15.9 minutes becomes 15; a missing key
 * stays null.
 */
fun BootstrapData.toConfig(): BootstrapConfig = BootstrapConfig(
    version = version,
    environment = environment,
    baseUrl = baseUrl,
    baseImageUrl = baseImageUrl,
    mqttUrl = mqttUrl,
    region = region,
    enabledMode = when (enabledMode?.ordinal) {
        // The choice is made by enum ordinal, so only the second declared enabledMode constant
        // maps to DVB. Null and every other constant give OTT.
        1 -> BootstrapConfig.EnabledMode.DVB
        else -> BootstrapConfig.EnabledMode.OTT
    },
    gotoHome = BootstrapConfig.GoToHome(
        enabled = getNestedValue(Boolean::class.javaObjectType, "goToHome.enabled", null),
        inactivityTimeoutMins = getNestedValue(
            Double::class.javaObjectType,
            "goToHome.inactivityTimeoutInMinutes",
            null
        )?.toLong(),
        popupElapsedTimeSecs = getNestedValue(
            Double::class.javaObjectType,
            "goToHome.popupElapsedTimeInSecs",
            null
        )?.toLong()
    ),
    assistantCloudTo2Cloud = BootstrapConfig.AssistantCloudToCloud(
        enabled = getNestedValue(
            Boolean::class.javaObjectType,
            "assistantCloudToCloud.enabled",
            null
        ),
        deviceModelId = getNestedValue(
            String::class.java,
            "assistantCloudToCloud.deviceModelId",
            null
        )
    ),
    deviceType = getNestedValue(String::class.java, "deviceType", null),
    epgPrefetchDisabled = getNestedValue(
        Boolean::class.javaObjectType,
        "epgPrefetchDisabled",
        null
    )
)
