package tv.mirada.iris.screens.profiles.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.ParentalRating
import tv.mirada.iris.android.televisa.databinding.SelectProfileCreateRatingsDialogBinding
import tv.mirada.iris.uiframework.core.AppConfig

/**
 * Lets the user pick the rating limit of a minor profile: one button per configured parental
 * rating, the current one ([ARG_RATING_ID], an index into the rating list) shown selected. The
 * choice goes to the parent fragment, which implements [Callback].
 */
class RatingsDialog : DialogFragment() {

    interface Callback {
        fun onRatingSelected(selectedRating: ParentalRating)
        fun onRatingsCancelled()
    }

    private val callback: Callback?
        get() = parentFragment as? Callback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ui = SelectProfileCreateRatingsDialogBinding.inflate(LayoutInflater.from(requireContext()))
        ui.titleText.text = getString(R.string.PROFILES_RATING_LIMIT_CHOOSE_MINOR)

        val selectedIndex = arguments?.getInt(ARG_RATING_ID) ?: 0
        val ratings = AppConfig.parentalRatingsProvider?.getParentalRatingList()?.ratings.orEmpty()
        ratings.forEachIndexed { index, rating ->
            val button = Button(requireContext()).apply {
                text = rating.label
                isSelected = index == selectedIndex
                setOnClickListener {
                    callback?.onRatingSelected(rating)
                    dismiss()
                }
            }
            ui.ratingsContainer.addView(button)
        }

        return AlertDialog.Builder(requireContext())
            .setView(ui.root)
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onRatingsCancelled()
    }

    companion object {
        const val FRAGMENT_TAG = "RATINGS_DIALOG"
        private const val ARG_RATING_ID = "RATING_ID"

        fun newInstance(ratingId: Int): RatingsDialog =
            RatingsDialog().apply {
                arguments = Bundle().apply { putInt(ARG_RATING_ID, ratingId) }
            }
    }
}
