/*
 * Binds a TextViewPreference with the change-password caption to a holder inflated from
 * preference_text_view, clicks its row, and checks the single call recorded by a navigation
 * manager. That manager is put into Assemblers when the test object is built and removed after the
 * test. The expected URL joins the registered base URL with the change-password path and its
 * return path, and the return path is also passed on its own.
 */
package tv.mirada.iris.screens.settings.views

import android.app.Application
import android.view.LayoutInflater
import androidx.preference.PreferenceViewHolder
import org.robolectric.RuntimeEnvironment
import com.talletia.iptvclient.android.idmnc.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.mirada.iris.android.televisa.navigation.RecordingNavigationManager
import tv.mirada.iris.assembler.Assemblers
import unnamed.ExtensionRegistry

/** Tapping the change-password row of the account settings opens the MNC change-password web page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextViewPreferenceTest {

    /**
     * Installed in the property initializer, so it is in place before the test body binds and
     * clicks the preference.
     */
    private val navigator = RecordingNavigationManager().also { Assemblers.setNavigationManager(it) }

    @After
    fun tearDown() = Assemblers.setNavigationManager(null)

    @Test
    fun changePasswordRowOpensTheWebFlowWithItsReturnPath() {
        ExtensionRegistry.register("MNCDataProvider", mapOf("mncWebviewBaseUrl" to "https://mnc.test", "mncKey" to "k"))
        val context = RuntimeEnvironment.getApplication()
        val preference = TextViewPreference(context, null).apply { captionResId = R.string.SETTINGS_CHANGE_PASSWORD }
        val holder = PreferenceViewHolder.createInstanceForTests(LayoutInflater.from(context).inflate(R.layout.preference_text_view, null))

        preference.onBindViewHolder(holder)
        holder.itemView.performClick()

        val call = navigator.calls.single()
        assertEquals("openWebPage", call.name)
        assertEquals(listOf("https://mnc.test/vplus/auth/change-password?return-path=/callbackAndroid", "/callbackAndroid"), call.args)
    }
}
