package tv.mirada.iris.android.televisa.toolbar.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.televisa.search.contract.SearchContract

/**
 * Toolbar of the search screen: the field where the search term is typed. Each change of the text
 * goes to listener as the new query. The frame screen sets searchTerm before the view exists, and
 * writes to searchTermView directly once it does.
 */
class SearchToolbar : Fragment() {

    @JvmField
    var searchTerm: String? = null

    @JvmField
    var searchTermView: TextView? = null

    /** Receives each new query typed into the field. */
    @JvmField
    var listener: SearchContract.down? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.search_toolbar, container, false)
        val termView = root.findViewById<TextView>(R.id.svSearch)!!
        // The kept term is shown before the watcher is added, so restoring it sends no query.
        termView.text = searchTerm
        termView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                searchTerm = s.toString()
                listener?.onQueryChanged(s.toString())
            }
        })
        searchTermView = termView
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchTermView = null
    }
}
