package com.talletia.iptvclient.android.idmnc

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.facebook.FacebookSdk
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.IrisTestStart
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.assembler.Assemblers

/**
 * Every layout of the app (src/main/res/layout) inflates in the app's theme, but for those whose
 * views are classes still out of the build (build/excluded-sources.txt). A `<fragment>` slot needs a
 * fragment host to inflate: there the fragment's class must exist (its own layout is inflated apart).
 * Some Iris views build their use cases when inflated, so the Iris services run as the app starts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun everyLayoutInflates() {
        // The Facebook share button needs the SDK set up, which the app leaves to the SDK's own
        // start-up with the app id of the build; the test gives it one of its own.
        FacebookSdk.setApplicationId("test")
        FacebookSdk.setClientToken("test")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        IrisTestStart.start(RuntimeEnvironment.getApplication(), "http://localhost/", setOf(
            IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED,
            IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED),
            mapOf(IrisDynamicConfigurationKey.EPG_FUTURE_DAYS to 7, IrisDynamicConfigurationKey.EPG_RETRO_EPG_DAYS to 0))
        Assemblers.init(RuntimeEnvironment.getApplication())
        Assemblers.preferencesManager().preload(listOf("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT"))
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val excluded = File("build/excluded-sources.txt").readLines()
            .map { it.substringBeforeLast('.').replace('/', '.') }.toSet()
        val failures = File("src/main/res/layout").list()!!.sorted().mapNotNull { file ->
            val name = file.substringBefore('.')
            val id = R.layout::class.java.getField(name).getInt(null)
            val error = runCatching { inflater.inflate(id, FrameLayout(context), true) }.exceptionOrNull()
                ?: return@mapNotNull null
            val cause = generateSequence(error) { it.cause }.last()
            if (cause is ClassNotFoundException && cause.message in excluded) null
            else if (cause is ClassNotFoundException && cause.message == "android.view.fragment")
                fragmentClasses(file).filter { it !in excluded && runCatching { Class.forName(it) }.isFailure }
                    .takeIf { it.isNotEmpty() }?.let { "$name: missing fragment classes $it" }
            else "$name: $cause at ${cause.stackTrace.take(3).joinToString()}"
        }
        failures.forEach(::println)
        assertEquals(emptyList<String>(), failures)
    }

    private fun fragmentClasses(file: String) = Regex("<fragment[^>]*android:name=\"([\\w.$]+)\"")
        .findAll(File("src/main/res/layout/$file").readText()).map { it.groupValues[1] }.toList()
}
