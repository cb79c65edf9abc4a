package tv.mirada.iris.android.televisa.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode
import tv.mirada.iris.android.androidcomponents.utility.setScreenOrientation
import tv.mirada.iris.android.televisa.framescreens.FrameScreenFragmentInterface
import tv.mirada.iris.android.televisa.search.contract.SearchContract
import tv.mirada.iris.android.televisa.toolbar.view.SearchToolbar
import tv.mirada.iris.android.televisa.toolbar.view.VoiceSearchToolbar

/**
 * The search screen: a toolbar where the term is typed (SearchToolbar) or spoken (VoiceSearchToolbar)
 * above the result list (content). The toolbar hands each term to the presenter, which runs it on
 * the list.
 */
class SearchScreenFragment() : Fragment(), SearchContract.up, FrameScreenFragmentInterface {

    var presenter: SearchPresenter? = null
    var content: Fragment? = null
    var toolbar: Fragment? = null

    @JvmOverloads
    constructor(presenter: SearchPresenter, content: Fragment, voice: Boolean = false) : this() {
        this.presenter = presenter
        this.content = content
        presenter.frame = this
        toolbar = if (voice) {
            VoiceSearchToolbar().also { it.listener = presenter }
        } else {
            SearchToolbar().also { it.listener = presenter }
        }
    }

    override fun setSearchText(text: String?) {
        // The term is kept on the toolbar so it still shows if the field has not been created yet.
        (toolbar as? SearchToolbar)?.let {
            it.searchTerm = text
            it.searchTermView?.text = text
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity.setScreenOrientation(OrientationMode.DEVICE_TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.secondary_screen_tv, container, false)
        // Added only into empty placeholders, so a recreated view does not stack a second copy.
        toolbar?.let {
            if (childFragmentManager.findFragmentById(R.id.base_screen_main_toolbar_placeholder) == null) {
                childFragmentManager.beginTransaction().replace(R.id.base_screen_main_toolbar_placeholder, it).commit()
            }
        }
        content?.let {
            if (childFragmentManager.findFragmentById(R.id.base_screen_content_placeholder) == null) {
                childFragmentManager.beginTransaction().replace(R.id.base_screen_content_placeholder, it).commit()
            }
        }
        return root
    }
}
