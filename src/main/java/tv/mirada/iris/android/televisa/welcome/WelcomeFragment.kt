/*
 * Shows the welcome screen and passes its events to a WelcomePresenter, which calls back through
 * the WelcomeContract.View methods this fragment implements. The login and register buttons go to
 * the presenter, which asks for navigation. Navigation opens AuthActivity with a page type, and
 * the matching result launcher receives its answer. A successful login sends the returned token
 * back to the presenter, while a successful registration shows the error-message dialog for code
 * "1001". vpAuth must be assigned before the view is created, the launchers are registered in
 * onCreate, and the presenter is built in onViewCreated.
 */
package tv.mirada.iris.android.televisa.welcome

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.talletia.iptvclient.android.auth.AuthActivity
import com.talletia.iptvclient.android.auth.VPAuth
import com.talletia.iptvclient.android.auth.utils.SupportedLanguages
import com.talletia.iptvclient.android.idmnc.R
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.applyInsetsListener
import tv.mirada.iris.android.androidcomponents.utility.enterFullscreen
import tv.mirada.iris.android.androidcomponents.utility.showTaggedErrorDialogWithDefaults
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.databinding.FragmentWelcomeMncBinding
import tv.mirada.iris.android.televisa.login.view.LoginErrorMessageView
import tv.mirada.iris.android.televisa.login.wireframe.LoginWireframeHandheld
import tv.mirada.iris.assembler.ExternalLoginAPI
import tv.mirada.iris.assembler.LoginScreenAssembler
import tv.mirada.iris.domain.user.LoginWithExternalTokenUseCase
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.viewBinding
import unnamed.NullLifecycle

class WelcomeFragment : Fragment(R.layout.fragment_welcome_mnc), WelcomeContract.View {
    private val binding by viewBinding(FragmentWelcomeMncBinding::bind)
    /**
     * Must be assigned by whoever creates the fragment before onViewCreated runs, because that
     * method, both navigation methods and the emergency-mode check all read it.
     */
    lateinit var vpAuth: ExternalLoginAPI

    // To obtain the login results
    private lateinit var loginResult: ActivityResultLauncher<Intent>

    // To obtain the register results
    private lateinit var registerResult: ActivityResultLauncher<Intent>

    /**
     * Assigned in onViewCreated; the click listeners and the login callback read it only when they
     * fire, which happens after that assignment.
     */
    private lateinit var presenter: WelcomeContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launchers are registered here because AndroidX only allows registerForActivityResult
        // before the fragment reaches STARTED.
        loginResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            val result = activityResult.data?.getStringExtra("result")
            val result_code = activityResult.data?.getStringExtra("result_code")
            // The auth pages answer every way out with a result intent and its extras (a back out
            // with the cancel), so the non-null assertions hold.
            Log.d(
                "AUTHENTICATION",
                "onActivityResult: result bundle ${bundleToString(activityResult.data!!.extras!!)}"
            )
            // Both extras must match exactly; any other pair, nulls included, is ignored, so a
            // failed or cancelled login leaves the welcome screen unchanged.
            if (result == "success" && result_code == "SUCCESS") {

                // The token of the finished login logs the user in to Iris.
                presenter.onTokenReceived(activityResult.data?.getStringExtra("token"))
            }
        }

        // This launcher is used only by navigateToRegister, so only that flow ends in the callback
        // below.
        registerResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            val result = activityResult.data?.getStringExtra("result")
            val result_code = activityResult.data?.getStringExtra("result_code")
            Log.d(
                "AUTHENTICATION",
                "onActivityResult: result bundle ${bundleToString(activityResult.data!!.extras!!)}"
            )
            if (result == "success" && result_code == "SUCCESS") {
                // A successful registration logs nobody in here; it only shows the dialog that
                // showError looks up for code "1001".
                showError("1001")
            }
        }
    }

    companion object {
        /**
         * Both result callbacks use this to put the returned extras into their debug logs.
         */
        fun bundleToString(bundle: Bundle): String {
            // keySet() unparcels the bundle, so toString() lists its entries
            bundle.keySet()
            return bundle.toString()
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        activity.enterFullscreen()

        binding.termsOfUse.setOnClickListener(::openLegalLink)
        binding.privacyPolicy.setOnClickListener(::openLegalLink)

        val copyright = requireActivity().resources.getString(R.string.version_copyright)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        binding.versionName.text = try {
            "${requireActivity().resources.getString(R.string.version_string)} 11.3.5 (1) $copyright $year"
        } catch (e: Resources.NotFoundException) {
            "$copyright $year"
        } catch (e: PackageManager.NameNotFoundException) {
            "$copyright $year"
        }

        binding.content.applyInsetsListener(false) { v, windowInsets, initialPadding ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding is rebuilt from the initial padding on every insets dispatch, so it does not
            // pile up: an initial top of 16 with a 24 status bar gives 40 each time, not 64 on the
            // second call.
            v.setPadding(
                initialPadding.left + insets.left,
                initialPadding.top + insets.top,
                initialPadding.right + insets.right,
                initialPadding.bottom + insets.bottom
            )
        }

        vpAuth // throws if the auth API has not been set
        VPAuth.initialize(requireContext())

        val locale: String = Locale.getDefault().language
        // The default locale's language code is compared exactly with the SupportedLanguages entry
        // names; with no match, "en" is stored.
        val supportedLanguage =
            SupportedLanguages.entries.firstOrNull { it.name == locale }
        val finalLang = supportedLanguage?.name ?: "en"
        // If sharedConfigManager or its prefs is null, the chain stops and no language is saved.
        VPAuth.sharedConfigManager?.prefs?.edit()?.putString("app_lang", finalLang)
            ?.apply()

        with(binding) {
            loginButton.setOnClickListener {
                presenter.onLoginClicked()
            }

            registerButton.setOnClickListener {
                presenter.onRegisterClicked()
            }
        }

        val userAssemblers = LoginScreenAssembler()
        // Anything the presenter launches in this scope is cancelled when the fragment's view is
        // destroyed, even if the fragment itself survives.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        presenter = WelcomePresenter(
            view = this@WelcomeFragment,
            scope = lifecycleScope,
            userUseCase = userAssemblers.createGetUserUseCase(),
            userFeaturesUseCase = userAssemblers.createUserFeaturesUseCase(),
            loginWireframe = ApplicationActivity.applicationAssembler.run {
                createApplicationWireframe(NullLifecycle(3)).let { appWireFrame ->
                    LoginWireframeHandheld(
                        this@WelcomeFragment,
                        this,
                        appWireFrame
                    )
                }
            },
            loginWithExternalTokenUseCase = LoginWithExternalTokenUseCase(
                userService = AndroidIrisInterface.getUserService()
            ),
            explicitLogin = CapabilityDecisions.getDefault().privacyPolicyEnabled
        ).apply {
            // start runs right after construction, so each new view gets a fresh, started
            // presenter.
            start()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs again every time the view reaches STARTED and is cancelled when it
            // drops below that, so the emergency-mode check repeats on each return to the screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The loading overlay and touch block cover the check, which receives this
                // repeating block's coroutine scope.
                setLoading(true)
                vpAuth.checkEmergencyMode(requireContext(), this)
                setLoading(false)
            }
        }

    }

    /**
     * The answer arrives in the registerResult callback set up in onCreate.
     */
    override fun navigateToRegister() {
        vpAuth // throws if the auth API has not been set
        val registerPage = Intent(requireContext(), AuthActivity::class.java)
        registerPage.putExtra("page_type", "REGISTER")
        registerResult.launch(registerPage)
        // Applied right after the launch so the auth screen fades in instead of using the default
        // transition.
        activity?.overridePendingTransition(R.anim.fade_in_animation, R.anim.fade_out_animation)
    }

    /**
     * Same AuthActivity as registration; only the page_type extra and the launcher differ, and the
     * launcher decides which callback gets the answer.
     */
    override fun navigateToLogin() {
        vpAuth // throws if the auth API has not been set
        val loginPage = Intent(requireContext(), AuthActivity::class.java)
        loginPage.putExtra("page_type", "LOGIN")
        loginResult.launch(loginPage)
        activity?.overridePendingTransition(R.anim.fade_in_animation, R.anim.fade_out_animation)
    }

    override fun showError(error: String) {
        // getErrorMessage returns a pair: the first part is the message text and the second is the
        // code shown in the dialog.
        val errorMsg = LoginErrorMessageView(
            messagesService = AndroidIrisInterface.getErrorMessagesService()
        ).let { view ->
            view.getErrorMessage(requireContext(), error)
        }

        if (!isStateSaved) { // Dialogs can't be shown once the state is saved
            // Both error dialogs share the "wrong-login" tag in the child fragment manager.
            showTaggedErrorDialogWithDefaults(
                manager = childFragmentManager,
                message = errorMsg.first,
                errorCode = errorMsg.second,
                tag = "wrong-login"
            )
        }
    }

    override fun showGenericError() {
        // Generic errors skip the code lookup and use fixed string resources for both the message
        // and the code.
        val errorMsg = resources.getString(R.string.iris_error_logging_99)
        val errorCode = resources.getString(R.string.iris_error_logging_99_code)

        if (!isStateSaved) { // Dialogs can't be shown once the state is saved
            showTaggedErrorDialogWithDefaults(
                manager = childFragmentManager,
                message = errorMsg,
                errorCode = errorCode,
                tag = "wrong-login"
            )
        }
    }

    override fun setLoading(loading: Boolean) {
        binding.loading.visibility = if (loading) View.VISIBLE else View.GONE

        // Block touches while loading
        if (loading) activity?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            activity?.window?.run {
                clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }

    override fun hidePrivacyPolicy() {
        binding.privacyPolicy.visibility = View.GONE
    }

    private fun openLegalLink(view: View) {
        // Both legal links share this listener; the clicked view's id picks the URL resource, and
        // any other id returns without opening anything.
        val uri = when (view.id) {
            R.id.privacy_policy -> resources.getString(R.string.configuration_web_privacy_policy)
            R.id.terms_of_use -> resources.getString(R.string.configuration_web_terms_of_use)
            else -> return
        }

        Intent(Intent.ACTION_VIEW).run {
            data = android.net.Uri.parse(uri)
            // NO_HISTORY keeps the viewing activity out of the back stack once the user leaves it;
            // NEW_TASK starts it in a task of its own.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }
}
