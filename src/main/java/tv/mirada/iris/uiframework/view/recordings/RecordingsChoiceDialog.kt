/*
 * Shows a two-button choice over the event list passed in its arguments under "events". The
 * current-event button just closes the dialog. The other-events button opens a list dialog with
 * the same events, and picking an event there closes both dialogs.
 */
package tv.mirada.iris.uiframework.view.recordings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import tv.mirada.iris.uiframework.databinding.DialogRecordingsChoiceBinding

class RecordingsChoiceDialog : DialogFragment() {

    private var binding: DialogRecordingsChoiceBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRecordingsChoiceBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is only valid between onCreateView and onDestroyView, because the view is
        // destroyed while the fragment may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A missing or non-List argument becomes an empty list, so the list dialog then shows no
        // rows.
        val events = arguments?.getSerializable("events") as? List<*> ?: emptyList<Any?>()

        binding?.apply {
            otherEventsButton.setOnClickListener {
                val eventFrag = RecordingsChoiceListDialog()
                val bundle = Bundle()
                // The list is copied into an ArrayList because putSerializable needs a
                // Serializable, which List<*> is not known to be.
                bundle.putSerializable("events", ArrayList(events))
                eventFrag.arguments = bundle
                eventFrag.eventSelectedListener = { _, _ ->
                    eventFrag.dismiss()
                    dismiss()
                }
                eventFrag.show(parentFragmentManager, "events")
            }
            currentEventButton.setOnClickListener {
                dismiss()
            }
        }

    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
