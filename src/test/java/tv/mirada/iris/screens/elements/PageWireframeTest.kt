/*
 * Checks that PageWireframe turns a picked section into the matching navigation manager call. Each
 * call is read back from a RecordingNavigationManager, which the field initializer registers with
 * Assemblers for each test instance and tearDown clears.
 */
package tv.mirada.iris.screens.elements

import android.app.Application
import android.os.Bundle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.televisa.navigation.RecordingNavigationManager
import tv.mirada.iris.assembler.Assemblers

/** A section picked on an Elements page opens its screen through the navigation manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class PageWireframeTest {

    private val navigator = RecordingNavigationManager().also { Assemblers.setNavigationManager(it) }

    @After
    fun tearDown() = Assemblers.setNavigationManager(null)

    @Test
    fun guideSectionOpensTheGuideTitledWithTheSectionId() {
        PageWireframe().navigateToSection("Guia", ElementsSection.Type.GUIDE, true)
        PageWireframe().navigateToSection("Descargas", ElementsSection.Type.MYDOWNLOADS, true)

        // Destructuring takes the first two recorded calls, in the order the sections were picked,
        // and throws if fewer than two were recorded.
        val (guide, downloads) = navigator.calls
        assertEquals("showGuide", guide.name)
        assertEquals("Guia", (guide.args[0] as Bundle).getString("title"))
        // After the bundle, the guide call carries the true flag that was passed in, then a null.
        assertEquals(listOf(true, null), guide.args.drop(1))
        // Compares the whole recorded call, so the downloads call has exactly one null argument
        // and the same context as the guide call.
        assertEquals(RecordingNavigationManager.Call("showMyDownloads", listOf(null), guide.context), downloads)
    }
}
