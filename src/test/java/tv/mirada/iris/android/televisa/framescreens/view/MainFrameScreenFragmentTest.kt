package tv.mirada.iris.android.televisa.framescreens.view

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talletia.iptvclient.android.idmnc.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.MainFrameScreenAssembler
import tv.mirada.iris.screens.home.ElementsDefaultHomeProviderImpl

/**
 * The main frame of a section (as the navigation opens it through MainFrameScreenAssembler): its
 * toolbar shows the section's title, and a title the content screen sets takes its place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainFrameScreenFragmentTest {

    private val iris = SearchTestServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = iris.start(app)

    @After
    fun tearDown() = iris.stop()

    @Test
    fun toolbarShowsTheSectionTitleThenTheContentTitle() {
        Assemblers.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val frame = MainFrameScreenAssembler(ElementsSection.Type.GUIDE, true).createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, frame).commitNow()

        val title = frame.requireView().findViewById<TextView>(R.id.toolbarTitle)!!
        // No menu is loaded yet, so the section comes from the default home sections.
        assertEquals(ElementsDefaultHomeProviderImpl(app).guideSection.title, title.text.toString())
        assertEquals(View.VISIBLE, title.visibility)

        frame.setTitle("Film A")
        assertEquals("Film A", title.text.toString())
    }
}
