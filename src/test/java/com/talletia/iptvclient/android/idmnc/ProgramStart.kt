package com.talletia.iptvclient.android.idmnc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The program's start under Robolectric (README: `mvn test -Dtest=ProgramStart`): launches each
 * launcher activity of the manifest through the Application class, prints what each screen shows,
 * and follows the screens that it opens in turn. The servers are a local one that answers each
 * request with 503 (the setting `cyvobex.server.url` points every base URL at it); a screen that
 * opens no other screen by itself is skipped with its "skip" view when it has one (onboarding).
 */
@RunWith(RobolectricTestRunner::class)
class ProgramStart {

    companion object {
        val server = MockWebServer()

        /** The setting is read by the Application class too, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
            }
            server.start()
            System.setProperty("cyvobex.server.url", server.url("/").toString())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty("cyvobex.server.url")
            server.shutdown()
        }
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        println("application: ${context.javaClass.name}")
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // The last launcher first: with the server failing, the legacy home screen retries its
        // refresh without pause, and the main looper then serves no later screen.
        for (info in context.packageManager.queryIntentActivities(main, 0).reversed()) {
            var intent: Intent? = Intent(main).setClassName(context, info.activityInfo.name)
            var screens = 0
            while (intent != null && screens++ < 4) {
                val name = intent.component!!.className
                @Suppress("UNCHECKED_CAST")
                val type = runCatching { Class.forName(name) as Class<out Activity> }.getOrNull()
                if (type == null) {
                    println("screen: $name is not in the build yet (build/excluded-sources.txt)")
                    break
                }
                val started = runCatching { Robolectric.buildActivity(type, intent).setup().get() }
                val activity = started.getOrElse {
                    println("screen: $name stops on start: $it")
                    break
                }
                println("screen: ${type.name}")
                print(activity.window.decorView, "  ")
                intent = nextScreen(activity)
                if (intent == null) {
                    val skip = activity.resources.getIdentifier("tv_skip_intro", "id", context.packageName)
                    activity.findViewById<View>(skip)?.takeIf { it.isShown }?.let {
                        println("  (presses ${activity.resources.getResourceEntryName(skip)})")
                        it.performClick()
                        intent = nextScreen(activity)
                    }
                }
            }
        }
    }

    /** Runs the main looper while the screen's requests come back, until it opens a screen (at most 15 s). */
    private fun nextScreen(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A request to the system (such as for permissions) is no screen of the program.
            shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.toString().orEmpty()
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        if (text.isNotBlank() || id.isNotEmpty()) println("$indent${view.javaClass.simpleName}${if (id.isEmpty()) "" else " #$id"}${if (text.isBlank()) "" else ": $text"}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
