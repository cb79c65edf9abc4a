/*
 * Dialog that lists the recordings passed in its arguments. onCreateView inflates the list layout
 * and binds its recycler view and title by hand, throwing with the missing view's resource name
 * when either is absent. onViewCreated then reads the "events" argument and attaches a
 * RecordingsAdapter that is given a MultiCaseLambda over this fragment. The binding exists only
 * between onCreateView and onDestroyView.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.Recording
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import io.evdezo.R as EvdezoR

class RecordingsChoiceFragment : DialogFragment() {
    @JvmField
    var binding: AffinityTitleBinding? = null

    @JvmField
    var eventSelectedHandler: ((Any?, Any?) -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.dialog_recordings_choice_list, container, false)
        // Tracks the id being looked up, so the exception below names the first view that is
        // missing.
        var missingId = R.id.recordingsRecyclerView
        val recyclerView = ViewFinder.findChildViewById(R.id.recordingsRecyclerView, inflate) as RecyclerView?
        if (recyclerView != null) {
            missingId = EvdezoR.id.title
            val title = ViewFinder.findChildViewById(EvdezoR.id.title, inflate) as TextView?
            if (title != null) {
                val root = inflate as LinearLayout
                binding = AffinityTitleBinding(root, recyclerView, title, 5)
                return root
            }
        }
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the binding is released here; the binding?. access
        // in onViewCreated tolerates it being null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument, or one that is not a list, becomes an empty list, so the adapter
        // always receives a list.
        val events = arguments?.getSerializable("events") as? List<Recording> ?: listOf()

        val adapter = RecordingsAdapter(events, MultiCaseLambda(this@RecordingsChoiceFragment, 16))
        binding?.recyclerView?.adapter = adapter
    }
}
