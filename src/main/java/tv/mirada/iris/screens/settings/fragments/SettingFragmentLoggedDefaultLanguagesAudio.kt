/*
 * Shows the available audio languages as radio buttons and saves the one the user picks. When
 * profiles are enabled, the choice is written to a copy of the active profile through a use case.
 * Otherwise, a ChangeAudio action is dispatched to the view model. onCreateView creates the use
 * cases, loads the languages, preselects the current one and only then registers the fragment as
 * the group's listener. onViewCreated optionally shows a breadcrumb path.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.json.JSONException
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.LanguagesHelper
import tv.mirada.iris.domain.preferences.PreferencesAvailableLanguagesUseCase
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.profile.UpdateProfileUseCase
import tv.mirada.iris.presenters.profiles.ProfileDetailAction
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState
import tv.mirada.iris.screens.profiles.view.ProfileDetailViewModelFactory
import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.utils.isCoreUIEnabled

class SettingFragmentLoggedDefaultLanguagesAudio : Fragment(), RadioGroup.OnCheckedChangeListener,
    SettingsSubFragment {

    /**
     * Set by bindPreferenceFragment; it must be set before any selection, because onCheckedChanged
     * dereferences it with !!.
     */
    var settingsFragment: WeakReference<PreferenceFragment>? = null
    /**
     * Both use cases stay null until onCreateView assigns them, and calls made through ?. before
     * then do nothing.
     */
    var updateProfileUseCase: UpdateProfileUseCase? = null
    var activeProfileUseCase: ActiveProfileUseCase? = null
    private val irisViewModel: IrisViewModel<ProfileDetailAction, ProfileDetailViewState> by viewModels {
        ProfileDetailViewModelFactory()
    }

    companion object {}

    override fun bindPreferenceFragment(preferenceFragment: PreferenceFragment) {
        settingsFragment = WeakReference(preferenceFragment)
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById<View>(checkedId) as RadioButton
        // The tag holds the raw language code set in onCreateView, not the displayed name.
        val selectedLanguage = radioButton.tag as String

        val weakSettingsFragment = settingsFragment!!.get()


        // With profiles enabled and no active profile, the copy is null and nothing is updated.
        if (Assemblers.profilesPreferences.isProfilesEnabled()) {
            val activeProfile = activeProfileUseCase?.getActiveProfile()
            val profileWithNewLanguage = activeProfile?.copy(audioLang = selectedLanguage)

            // The update runs in a coroutine bound to the fragment's lifecycle, so onResumed below
            // is called right after launching it, not after it finishes.
            lifecycleScope.launch {
                if (profileWithNewLanguage != null) {
                    updateProfileUseCase?.updateProfile(profileWithNewLanguage)
                }
            }
        } else {
            irisViewModel.dispatch(ProfileDetailAction.ChangeAudio(selectedLanguage))
        }

        weakSettingsFragment?.onResumed()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var languages: ArrayList<String>
        val view = inflater.inflate(R.layout.preference_language_audio, container, false)
        updateProfileUseCase = Assemblers.useCaseAssembler.createUpdateProfileUseCase()
        activeProfileUseCase = Assemblers.useCaseAssembler.createActiveProfileUseCase()

        val radioGroupsContainer = view as ViewGroup

        // A JSONException leaves the list empty, so the group gets no buttons.
        try {
            languages = PreferencesAvailableLanguagesUseCase(resources).getAvailableLanguages() as ArrayList<String>
        } catch (e: JSONException) {
            e.printStackTrace()
            languages = ArrayList()
        }

        val isProfilesEnabled = Assemblers.profilesPreferences.isProfilesEnabled()

        // A null result, meaning no active profile or no "audio" argument, leaves every button
        // unchecked.
        val currentAudio = if (isProfilesEnabled)
            activeProfileUseCase?.getActiveProfile()?.audioLang
        else
            arguments?.getString("audio")

        val profileId = arguments?.getString("PROFILE_ID")
        irisViewModel.dispatch(ProfileDetailAction.StartView(profileId, false))


        val rg = radioGroupsContainer.findViewById<View>(R.id.radio_group) as RadioGroup

        languages.forEachIndexed { index, language ->
            val radioBtn = inflater.inflate(R.layout.custom_radio_btn, rg, false) as RadioButton
            radioBtn.text = LanguagesHelper.getLanguageName(language, resources)
            radioBtn.tag = language
            // Ids run 0..n-1 in list order, and onCheckedChanged finds the checked button by this
            // id.
            radioBtn.id = index

            // The match ignores case, so a current value of "EN" checks the button tagged "en".
            // Because the listener is registered only after the loop, this preselection does not
            // trigger onCheckedChanged.
            if (language.equals(currentAudio, ignoreCase = true)) {
                radioBtn.isChecked = true
            }
            rg.addView(radioBtn)
        }
        rg.setOnCheckedChangeListener(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isCoreUIEnabled()) {
            val focusColor = ContextCompat.getColor(requireContext(), R.color.focus)
            val pathToAudio = SpannableStringBuilder()
                .append(getString(R.string.SETTINGS_MANAGE_PROFILES_TITLE))
                .append("   >   ")
                .append(arguments?.getString("profileName") ?: "")
                .append("   >   ")

            // Arguments are evaluated left to right. The start is read before the title is
            // appended, for example 20, and the end after, for example 20 plus the title's length.
            // As a result only the appended title gets the focus color.
            pathToAudio.setSpan(
                ForegroundColorSpan(focusColor),
                pathToAudio.length,
                pathToAudio.append(getString(R.string.GENERIC_DEFAULT_AUDIO)).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            this.view?.findViewById<TextView>(R.id.profilesPath)?.apply {
                text = pathToAudio
                visibility = View.VISIBLE
            }
        }
    }

}
