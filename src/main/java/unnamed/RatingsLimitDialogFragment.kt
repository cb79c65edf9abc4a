package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R

class RatingsLimitDialogFragment : DialogFragment() {
    private var binding: AffinityTitleBinding? = null
    private var presenter: RatingsLimitPresenter? = null

    /**
     * Builds one button per rating and chains them vertically under the title with constraints.
     */
    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = layoutInflater.inflate(R.layout.select_profile_create_ratings_dialog, null, false) as ConstraintLayout
        // Fails early with the resource name when the layout lacks the title view.
        var dialogTitle = ViewBindingUtils.findChildViewById(R.id.ratings_dialog_title, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ratings_dialog_title)}")

        binding = AffinityTitleBinding(rootView, rootView, dialogTitle, 4)
        dialogTitle.text = getString(R.string.PROFILES_RATING_LIMIT_CHOOSE_MINOR)

        val availableRatings = ParentalRatings.instance.current().ratings as List<RatingOption>

        val builder = AlertDialogBuilder(requireContext())
        var previousButtonId = -1
        for (rating in availableRatings) {
            val ratingButton = Button(requireContext(), null, 0, R.style.ChallengerDialogButtonsTheme).apply {
                id = View.generateViewId()
                text = rating.name
                textSize = 16f
                // Requires the presenter to be set before any click, or the !! throws.
                setOnClickListener { v: View -> presenter!!.onRatingSelected(rating) }
            }
            (binding!!.container as ConstraintLayout).addView(ratingButton)
            // Constraints are cloned and reapplied after each add so that the new button is part
            // of the set.
            ConstraintSetBuilder().apply {
                cloneFrom(binding!!.container as ConstraintLayout)
                if (previousButtonId >= 0) {
                    // The first button hangs below the title and each later button below the
                    // previous one; sides 3 and 4 are top and bottom, and 7 is end.
                    connect(ratingButton.id, 3, previousButtonId, 4)
                } else {
                    connect(ratingButton.id, 3, (binding!!.title as TextView).id, 4)
                }
                connect(ratingButton.id, 7, (binding!!.title as TextView).id, 7)
                applyTo(binding!!.container as ConstraintLayout)
            }
            previousButtonId = ratingButton.id
        }
        // Dismissal is forwarded to the presenter, which must still be non-null at that moment.
        builder.params.dismissListener = DialogInterface.OnDismissListener { presenter!!.onDialogDismissed() }
        builder.setView(binding!!.getRoot())

        val dialog = builder.create().apply { applyInspireStyling(this) }
        return dialog
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Dropped here, so a dismiss or click arriving after destroy would throw.
        presenter = null
    }
}
