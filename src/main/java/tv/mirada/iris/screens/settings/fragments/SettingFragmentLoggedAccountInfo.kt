/*
 * Preference screen that shows the logged-in account's details and adds a close-session button
 * below the list. onCreatePreferences inflates the screen from XML before onViewCreated runs.
 * onViewCreated then looks up preferences by key, unhides six of them when hospitality mode is
 * off, and fills the email and phone summaries from the user service. The button's click is passed
 * to the parent PreferenceFragment. onCreateRecyclerView turns off list animations, so the rows
 * unhidden later appear at once.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.UserService
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.screens.settings.views.CloseSessionButtonView

class SettingFragmentLoggedAccountInfo : PreferenceFragmentCompat() {

    /**
     * Set only in onViewCreated, and its one read is guarded by isInitialized.
     */
    private lateinit var userService: UserService
    /**
     * Taken from a CloseSessionButtonView that is built each time the view is created.
     */
    private var closeSessionButton: Button? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeSessionButtonView = CloseSessionButtonView(requireContext())
        closeSessionButton = closeSessionButtonView.button

        val emailPreference: Preference? =
            findPreference("pref_logged_account_info_account_data_email")
        val phonePreference: Preference? =
            findPreference("pref_logged_account_info_account_data_phone")

        // If getUserService throws, userService stays uninitialised and the email and phone
        // summaries are left unfilled.
        @Suppress("TooGenericExceptionCaught")
        try {
            userService = AndroidIrisInterface.getUserService()
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
        }

        // With hospitality enabled, none of these preferences has its visibility changed, so they
        // keep their XML settings, and no summaries are filled.
        if (!Assemblers.useCaseAssembler.createUserFeaturesUseCase().isHospitalityEnabled()) {
            emailPreference?.isVisible = true
            phonePreference?.isVisible = true

            val idPreference: Preference? =
                findPreference("pref_logged_account_info_account_data_subscriber_id")
            val namePreference: Preference? =
                findPreference("pref_logged_account_info_account_data_name_info")
            val passwordPreference: Preference? =
                findPreference("pref_logged_account_info_account_data_password")
            val removeAccountPreference: Preference? =
                findPreference("pref_logged_account_info_account_data_remove_account")

            idPreference?.isVisible = true
            namePreference?.isVisible = true
            passwordPreference?.isVisible = true
            removeAccountPreference?.isVisible = true

            // hasUser is checked first, but getUser may still return null, and then the summary is
            // set to null.
            if (::userService.isInitialized && userService.hasUser()) {
                emailPreference?.summary = userService.getUser()?.email
                phonePreference?.summary = userService.getUser()?.phone
            }
        }

        // Closing the session is left to the settings host, whose onBackPressed logs the user out.
        closeSessionButton?.setOnClickListener {
            (parentFragment as? PreferenceFragment)?.onBackPressed()
        }

        (view as ViewGroup).addView(closeSessionButtonView)

    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_logged_subscriber_info_manage_link, rootKey)
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // Clearing the item animator and layout animation stops the list from animating rows as
        // their visibility changes.
        recyclerView.itemAnimator = null
        recyclerView.layoutAnimation = null
        return recyclerView
    }
}
