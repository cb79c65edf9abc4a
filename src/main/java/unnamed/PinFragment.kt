/*
 * Shows a settings page where a profile's maturity rating is picked from radio buttons and saved.
 * onCreateView builds one button per primary rating option, preselects the current rating, starts
 * a profile load in the shared view model and registers for profile service updates, which
 * onDestroy removes again. Checking a button saves the option stored in its tag through the user
 * settings service and shows a success or failure notification. A service-ready update reloads the
 * profile, and in expanded mode onViewCreated fills in a breadcrumb path whose last segment is
 * colored.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.ProfileService
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class PinFragment : Fragment(), RadioGroup.OnCheckedChangeListener, SettingsFragmentAware,
    ServiceUpdateListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var ratingGroup: RadioGroup? = null
    private var profileId: String? = null

    /**
     * Scoped to the parent fragment, so the model is shared with it and this fragment must be
     * hosted as a child fragment.
     */
    private val viewModel: ProfileNameViewModel by viewModels({ requireParentFragment() })

    private lateinit var profileStore: ProfileStore
    private var profileHolder: ProfileService? = null

    override fun bindSettingsFragment(settingsFragment: SettingsFragment) {
        WeakReference(settingsFragment)
    }

    override fun onServiceUpdated(serviceName: String, type: String) {
        // Reloads only when the service reports the ready state and the fragment still has an
        // activity, using the id read from the arguments in onCreateView.
        if (type == ServiceUpdateTypes.SERVICE_STATE_READY && activity != null) {
            lifecycleScope.launch {
                viewModel.loadProfile(ProfileRequest(profileId, false))
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Button ids equal their index in the primary option list (set in onCreateView), so a
        // checkedId of 2 finds the third option's button, whose tag carries the RatingOption to
        // save.
        val selectedRating = group.findViewById<RadioButton>(checkedId)
        if (selectedRating != null && selectedRating.tag != null) {
            if (selectedRating.tag is RatingOption) {
                lifecycleScope.launch {
                    // Nothing is saved or shown while profileId is null, which happens when no
                    // PROFILE_ID argument was passed.
                    profileId?.let {
                        val selectedRatingOption = selectedRating.tag as RatingOption

                        val toastRatingText = getString(
                            R.string.SETTINGS_ACCOUNT_MATURITY_RATING_CHANGED,
                            selectedRatingOption.title, selectedRatingOption.value
                        )

                        try {
                            // In profile mode the rating is stored for this profile id; otherwise
                            // it is stored without an id.
                            if (ServiceLocator.createUserSettingsService().isProfileModeEnabled()) {
                                ServiceLocator.createUserSettingsService().setRating(
                                    selectedRatingOption.value, it
                                )
                            } else {
                                ServiceLocator.createUserSettingsService()
                                    .setRating(selectedRatingOption.value)
                            }
                            ServiceLocator.createActionSystem().showNotification(
                                getString(R.string.pref_logged_account_parental_blocked_by_age),
                                toastRatingText,
                                false
                            )
                        } catch (e: Exception) {
                            // Any exception from saving replaces the success text with the failure
                            // message under the same title.
                            ServiceLocator.createActionSystem().showNotification(
                                getString(R.string.pref_logged_account_parental_blocked_by_age),
                                getString(R.string.SETTINGS_MATURITY_RATING_NOTIFICATION_FAILED),
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener at the end of onCreateView, so the service list stops calling
        // back into this fragment once it is destroyed.
        ServiceLocator.createServicesList("ProfileService")
            .removeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(
            R.layout.preference_parental_blocked_by_age,
            container,
            false
        ) as ViewGroup
        ratingGroup = view.findViewById<RadioGroup>(R.id.radio_group)?.apply {
            setOnCheckedChangeListener(this@PinFragment)
        }

        profileStore = ServiceLocator.createDefaultProfileService()
        profileHolder = ServiceLocator.createProfileRepository()
        profileId = arguments?.getString("PROFILE_ID")
        var ratingId: Number?

        // With profile mode the current profile's rating is preselected, otherwise the passed one
        ratingId = if (ServiceLocator.createUserSettingsService().isProfileModeEnabled()) {
            profileHolder?.currentProfile()?.rating
        } else {
            // Bundle.getInt returns 0 for a missing key, so in this branch ratingId is null only
            // when there are no arguments at all.
            arguments?.getInt("rating")
        }

        val ratingData = AppContext.instance.ratingConfig()

        var proposedRating: RatingOption? = ratingId?.let { ratingData.findByType(it.toInt()) }
        // Falls back to the secondary option when no rating id was found or findByType matched
        // nothing.
        if (proposedRating == null) proposedRating = ratingData.secondary as RatingOption

        for (i in ratingData.primary.indices) {
            val ratingRadioBtn = inflater.inflate(
                R.layout.custom_radio_btn,
                ratingGroup,
                false
            ).findViewById<RadioButton>(R.id.radio_button_es)
            ratingRadioBtn.text = resources.getString(
                R.string.GENERIC_PARENTAL_DISPLAY_FORMAT,
                ratingData.primary[i].title,
                ratingData.primary[i].value
            )
            ratingRadioBtn.tag = ratingData.primary[i]
            // Preselection relies on equality between the configured option and the proposed one;
            // the button is toggled before it gets its id and joins the group.
            if (ratingData.primary[i] == proposedRating) {
                ratingRadioBtn.toggle()
            }
            // The index doubles as the view id that onCheckedChanged looks up.
            ratingRadioBtn.id = i
            ratingGroup?.addView(ratingRadioBtn)
        }
        val args: Bundle? = arguments
        val pidFromArgs = args?.getString("PROFILE_ID")
        // Initial load for the same id that was stored in profileId.
        viewModel.loadProfile(ProfileRequest(pidFromArgs, false))
        ServiceLocator.createServicesList("ProfileService").addListener(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ActionBuilder.isExpandedMode()) {
            val colorAccent =
                ContextCompat.getColor(requireContext(), R.color.focus)
            val spannableStringBuilder = SpannableStringBuilder()
                .append(getString(R.string.SETTINGS_MANAGE_PROFILES_TITLE))
                .append("   >   ")
                .append(arguments?.getString("profileName"))
                .append("   >   ")
            val pathColorSpan =
                ForegroundColorSpan(colorAccent)
            // Marks where the last segment begins; for example, with a 30-character prefix,
            // characters from 30 to the end get the focus color and the earlier segments keep the
            // default color.
            val start = spannableStringBuilder.length
            spannableStringBuilder.append(getString(R.string.pref_logged_account_parental_blocked_by_age))
            spannableStringBuilder.setSpan(
                pathColorSpan,
                start,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val rootView = this.view
            val dynamicText = rootView?.findViewById<TextView>(R.id.profilesPath)
            dynamicText?.text = spannableStringBuilder
            dynamicText?.visibility = View.VISIBLE

        }
    }
}
