/*
 * Edits one profile's name in a settings screen. The screen starts with the name passed in the
 * arguments, and a change is saved from back, IME back or IME Done. Saving hides the keyboard,
 * dispatches a ProfileNameChange to the view model and asks the attached settings view to close.
 * On TV it also shows a breadcrumb whose trailing label is drawn in the focus colour.
 * ProfileNameStateCollector observes state for as long as the view exists.
 */
package unnamed

import tv.mirada.iris.android.televisa.databinding.ProfileNameItemBinding
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.talletia.iptvclient.android.idmnc.R

import kotlinx.coroutines.launch

import java.lang.ref.WeakReference

class ProfileNameFragment : Fragment(), ChildFragmentHost {
    private val binding by FragmentBindingUtils.viewBinding(this, ProfileNameItemBinding::bind, null)
    /**
     * Held weakly, so this fragment does not keep the settings view alive. It is set only through
     * onSettingsAttached.
     */
    private var settingsFragment: WeakReference<SettingsView>? = null

    private val viewModel: ProfileNameViewModel by viewModels { ViewModelFactory }

    override fun onSettingsAttached(settingsFragment: SettingsView) {
        this.settingsFragment = WeakReference(settingsFragment)
    }

    /**
     * onSettingsAttached must have run before this is called, or the !! throws. If the settings
     * view has since been collected, the name is still dispatched and only the close is skipped.
     */
    private fun saveProfileName() {
        val fragment = settingsFragment!!.get()
        // The keyboard is hidden and focus is cleared before dispatching, so the name is read from
        // the field once editing has stopped.
        UiUtils.hideKeyboard(binding.profileNameInput)
        binding.profileNameInput.clearFocus()
        viewModel.dispatch(ProfileNameChange(binding.profileNameInput.text.toString()))
        fragment?.onClose()
    }

    /**
     * The view is inflated without being attached; the binding delegate binds to it later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.profile_name_item, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The background is reset to transparent each time the fragment resumes.
        view?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent_color
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Input is capped at 15 characters, and longer pasted text is cut to 15.
        binding.profileNameInput.filters = arrayOf(InputFilter.LengthFilter(15))

        val profileName = requireArguments().getString("profileName")
        // A missing "profileName" argument leaves the field empty.
        binding.profileNameInput.setText(profileName ?: "")
        binding.profileNameInput.setEditTextImeBackListener { saveProfileName() }
        // Hardware back saves only on key up and consumes that event; the key-down event returns
        // false and passes through.
        binding.profileNameInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                saveProfileName()
                true
            } else {
                false
            }
        }

        // PROFILE_ID may be absent, and null is then passed to ChooseProfileAction.
        val profileId = arguments?.getString("PROFILE_ID")
        viewModel.dispatch(ChooseProfileAction(profileId, false))

        binding.profileNameInput.setOnEditorActionListener { _, actionId, event ->
            when {
                // Enter on key down only hides the keyboard and saves nothing. The event can be
                // null for IME actions, hence the safe call.
                event?.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    UiUtils.hideKeyboard(binding.profileNameInput)
                    true
                }
                // IME Done is the only editor action that saves the name.
                actionId == EditorInfo.IME_ACTION_DONE -> {
                    saveProfileName()
                    true
                }
                else -> false
            }
        }

        if (UiUtils.isTv()) {
            // Builds "title   >   name   >   label". The span's start is read before the label is
            // appended and its end after, so only the label is coloured: with a title of 8
            // characters and a name of 3, the start is 25 and the end is 25 plus the label length.
            fun getBreadCrumbSpan(profileName: CharSequence?): Spannable {
                val focusedColor =
                    ContextCompat.getColor(requireContext(), R.color.focus)
                return SpannableStringBuilder()
                    .append(getString(R.string.SETTINGS_MANAGE_PROFILES_TITLE))
                    .append("   >   ")
                    .append(profileName)
                    .append("   >   ")
                    .apply {
                        // Only the trailing name label is drawn in the focus color
                        setSpan(
                            ForegroundColorSpan(focusedColor),
                            this.length,
                            this.apply { append(getString(R.string.GENERIC_NAME_LABEL)) }.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
            }

            val profilesBreadCrumb = this.view?.findViewById<TextView>(R.id.profilesPath)
            // The breadcrumb uses the name as it stands when the view is created; the code here
            // does not refresh it after later edits.
            val profileBreadCrumb = getBreadCrumbSpan(binding.profileNameInput.text)

            profilesBreadCrumb?.text = profileBreadCrumb
            profilesBreadCrumb?.visibility = View.VISIBLE
        }

        // Launched in the view's lifecycle scope, so the collector is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = ProfileNameStateCollector(this, null))
    }
}
