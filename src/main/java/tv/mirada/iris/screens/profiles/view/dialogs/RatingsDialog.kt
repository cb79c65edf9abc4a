package tv.mirada.iris.screens.profiles.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.applyInspireStyling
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

    private var binding: SelectProfileCreateRatingsDialogBinding? = null
    private val presenter: Callback?
        get() = parentFragment as? Callback

    /**
     * Builds one button per rating and chains them vertically under the title with constraints.
     */
    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = layoutInflater.inflate(R.layout.select_profile_create_ratings_dialog, null, false) as ConstraintLayout
        // Fails early with the resource name when the layout lacks a required view.
        binding = SelectProfileCreateRatingsDialogBinding.bind(rootView)
        val dialogTitle = binding!!.titleText
        dialogTitle.text = getString(R.string.PROFILES_RATING_LIMIT_CHOOSE_MINOR)

        val selectedIndex = arguments?.getInt(ARG_RATING_ID) ?: 0
        val availableRatings = AppConfig.parentalRatingsProvider?.getParentalRatingList()?.ratings.orEmpty()

        val builder = AlertDialog.Builder(requireContext())
        var previousButtonId = -1
        availableRatings.forEachIndexed { index, rating ->
            val ratingButton = Button(requireContext(), null, 0, R.style.ChallengerDialogButtonsTheme).apply {
                id = View.generateViewId()
                text = rating.label
                textSize = 16f
                isSelected = index == selectedIndex
                setOnClickListener { v: View ->
                    presenter?.onRatingSelected(rating)
                    dismiss()
                }
            }
            (binding!!.root as ConstraintLayout).addView(ratingButton)
            // Constraints are cloned and reapplied after each add so that the new button is part
            // of the set.
            ConstraintSet().apply {
                clone(binding!!.root as ConstraintLayout)
                if (previousButtonId >= 0) {
                    // The first button hangs below the title and each later button below the
                    // previous one.
                    connect(ratingButton.id, ConstraintSet.TOP, previousButtonId, ConstraintSet.BOTTOM)
                } else {
                    connect(ratingButton.id, ConstraintSet.TOP, (binding!!.titleText as TextView).id, ConstraintSet.BOTTOM)
                }
                connect(ratingButton.id, ConstraintSet.END, (binding!!.titleText as TextView).id, ConstraintSet.END)
                applyTo(binding!!.root as ConstraintLayout)
            }
            previousButtonId = ratingButton.id
        }
        builder.setView(binding!!.getRoot())

        val dialog = builder.create().apply { applyInspireStyling(this) }
        return dialog
    }

    /**
     * Back or a touch outside closes the dialog without a rating; the parent is told. (A dismiss
     * listener on the builder would be replaced by the DialogFragment's own.)
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter?.onRatingsCancelled()
    }

    public override fun onDestroy() {
        super.onDestroy()
        binding = null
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
