/*
 * Shows an editable profile name, capped at 15 characters, and sends edits to a profile-detail
 * view model that was started with the id in the PROFILE_ID argument. The IME back listener, an
 * Enter key release and the keyboard done action all lead to saveProfileName. That method hides
 * the keyboard, dispatches ChangeProfileName and calls onResumed on the preference fragment that
 * was passed to bindPreferenceFragment. When the core UI flag is on, a breadcrumb path with its
 * last segment highlighted is also shown.
 */
package tv.mirada.iris.screens.profiles.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import tv.mirada.iris.android.televisa.databinding.ProfileNameItemBinding
import tv.mirada.iris.presenters.profiles.ProfileDetailAction
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState
import tv.mirada.iris.screens.settings.fragments.PreferenceFragment
import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.utils.hideKeyboard
import tv.mirada.iris.uiframework.utils.isCoreUiEnabled
import tv.mirada.iris.uiframework.utils.viewBinding

class ProfileNameFragment : Fragment(), SettingsSubFragment {
    override fun onResume() {
        super.onResume()
        view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_color))
    }

    private val irisViewModel: IrisViewModel<ProfileDetailAction, ProfileDetailViewState> by viewModels {
        ProfileDetailViewModelFactory()
    }
    private val binding by viewBinding(ProfileNameItemBinding::bind)
    /**
     * A weak reference keeps this fragment from holding the preference fragment alive. If that
     * fragment has been collected, saveProfileName skips onResumed.
     */
    private var settingsRef: WeakReference<PreferenceFragment>? = null
    override fun bindPreferenceFragment(settingsFragment: PreferenceFragment) {
        settingsRef = WeakReference(settingsFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profile_name_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setText below also passes through input filters, so a stored name longer than 15
        // characters is cut to 15 when shown.
        binding.profileName.filters = arrayOf(InputFilter.LengthFilter(
            MAX_PROFILE_NAME_LENGTH
        ))

        // A missing name gives an empty field, but requireArguments throws if there is no
        // arguments bundle at all.
        binding.profileName.setText(requireArguments().getString("profileName") ?: "")
        binding.profileName.editTextImeBackListener = {
            saveProfileName()
        }
        // Enter on a hardware keyboard or remote saves the name
        binding.profileName.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                saveProfileName()
                true
            } else false
        }
        // The id may be null, and it is passed to StartView with false as the second value.
        val profileId = arguments?.getString("PROFILE_ID")
        irisViewModel.dispatch(ProfileDetailAction.StartView(profileId, false))

        // The keyboard's done action saves the name
        binding.profileName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveProfileName()
                true
            } else false
        }

        if (isCoreUiEnabled()) {

            val highlightColor = ContextCompat.getColor(requireContext(), R.color.focus)

            // The name is read once here, so later edits do not update the breadcrumb. With title
            // "Profiles", name "Ana" and label "Name", it reads "Profiles   >   Ana   >   Name".
            val profilesPathString = SpannableStringBuilder()
                .append(getString(R.string.SETTINGS_MANAGE_PROFILES_TITLE))
                .append("   >   ")
                .append(binding.profileName.text)
                .append("   >   ")
                .also {
                    val spanString = getString(R.string.GENERIC_NAME_LABEL)
                    it.append(spanString)

                    // Change the color of the span text only after 'append' has set it in the whole string
                    it.setSpan(
                        ForegroundColorSpan(highlightColor),
                        it.length-spanString.length,
                        it.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

            this.view?.findViewById<TextView>(R.id.profilesPath)?.also {
                it.text = profilesPathString
                it.visibility = View.VISIBLE
            }
        }
    }
    fun saveProfileName() {
        // The !! needs bindPreferenceFragment to have run before any save, while a null from get
        // is tolerated below.
        val settings = settingsRef!!.get()
        hideKeyboard(binding.profileName)
        binding.profileName.clearFocus()
        val profileName = binding.profileName.text.toString()
        // The text is sent exactly as typed, which includes an empty name.
        irisViewModel.dispatch(ProfileDetailAction.ChangeProfileName((profileName)))
        settings?.onResumed()
    }

    companion object {
        private const val MAX_PROFILE_NAME_LENGTH = 15
    }
}
