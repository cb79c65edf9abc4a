/*
 * Builds the account screen from a preference XML, tracks a screen-open analytics event, and fills
 * in account details. onResume tracks a ScreenOpenEvent only while pageEvent is null, and onPause
 * clears it, so each resume that follows a pause tracks exactly once. onViewCreated attaches a
 * dialog view holding a button to the root. Only for non-guest accounts does it update the account
 * preferences, and it adds email and phone only when a logged-in user service is available.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R

class LoggedAccountInfoFragment : BasePreferenceFragment() {
    private var pageEvent: ScreenOpenEvent? = null
    private var accountButton: Button? = null
    private lateinit var userService: UserService

    override fun onCreatePreferences(rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_logged_subscriber_info_manage_link, rootKey)
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val listView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // Turning off item and layout animations makes the preference rows appear without
        // animating.
        listView.itemAnimator = null
        listView.layoutAnimation = null
        return listView
    }

    override fun onResume() {
        super.onResume()
        // pageEvent acts as a flag, so repeated onResume calls with no onPause in between track
        // only once.
        if (pageEvent == null) {
            val event = ScreenOpenEvent("MyAccount", "MyAccount")
            AnalyticsHub.getInstance().track(event)
            pageEvent = event
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the event lets the next onResume track a fresh screen-open event.
        pageEvent = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is kept for its button and added to the root last; that cast requires the
        // root view to be a ViewGroup.
        val alertDialog = AppAlertDialog(requireContext())
        accountButton = alertDialog.getButton()
        // These lookups can yield null, so every use below goes through a safe call.
        val emailPref = findPreference("pref_logged_account_info_account_data_email")
        val phonePref = findPreference("pref_logged_account_info_account_data_phone")
        try {
            // On failure userService stays uninitialized, and the email and phone are left
            // unfilled.
            userService = AppContext.userService
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // Guests skip the whole block, so no account preference is updated for them.
        if (!ServiceHolder2.accountState().isGuest()) {
            emailPref?.C(true)
            phonePref?.C(true)
            val subscriberIdPref = findPreference("pref_logged_account_info_account_data_subscriber_id")
            val namePref = findPreference("pref_logged_account_info_account_data_name_info")
            val passwordPref = findPreference("pref_logged_account_info_account_data_password")
            val removeAccountPref = findPreference("pref_logged_account_info_account_data_remove_account")
            subscriberIdPref?.C(true)
            namePref?.C(true)
            passwordPref?.C(true)
            removeAccountPref?.C(true)
            // isInitialized is needed because reading an uninitialized lateinit throws; a null
            // profile passes null for both email and phone.
            if (::userService.isInitialized && userService.isLoggedIn) {
                emailPref?.B(userService.userProfile?.email)
                phonePref?.B(userService.userProfile?.phone)
            }
        }
        accountButton?.setOnClickListener { v: View -> }
        (view as ViewGroup).addView(alertDialog)
    }
}
