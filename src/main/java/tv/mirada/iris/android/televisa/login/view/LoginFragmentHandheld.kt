/*
 * Runs the handheld login screen: it passes user input to a LoginPresenter and shows the
 * presenter's state by switching view visibility. onCreate builds the presenter with a wireframe
 * chosen by a flavour capability. onStart creates the biometric manager and only then starts the
 * presenter, so biometric calls made before onStart return false, return LoginInfo.EMPTY or do
 * nothing. onResume reads a token extra from the launching intent, submits the credentials it
 * holds, and removes the extra so it is handled once. Views are reached through nullable bindings,
 * so methods that change them return early once the view is gone.
 */
package tv.mirada.iris.android.televisa.login.view

import android.animation.ValueAnimator
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import java.util.Calendar
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode
import tv.mirada.iris.android.androidcomponents.utility.applyInsetsListener
import tv.mirada.iris.android.androidcomponents.utility.enterFullscreen
import tv.mirada.iris.android.androidcomponents.utility.setScreenOrientation
import tv.mirada.iris.android.androidcomponents.utility.showTaggedErrorDialogIfAbsentWithDefaults
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.application.view.DrawerInterface
import tv.mirada.iris.android.televisa.databinding.FragmentLoginHandheldBinding
import tv.mirada.iris.android.televisa.databinding.LayoutLoginButtonsBinding
import tv.mirada.iris.android.televisa.login.LoginContract
import tv.mirada.iris.android.televisa.login.model.LoginInfo
import tv.mirada.iris.android.televisa.login.presenter.LoginPresenter
import tv.mirada.iris.android.televisa.login.wireframe.LoginWireframeAfizzionados
import tv.mirada.iris.android.televisa.login.wireframe.LoginWireframeHandheld
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.application.IzziAppHelper
import tv.mirada.iris.domain.biometrics.InspireBiometricManager
import tv.mirada.iris.domain.user.LoginUseCase
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.dpToPixels
import tv.mirada.iris.uiframework.utils.dpToPixelsFloat
import tv.mirada.iris.uiframework.utils.hideKeyboard
import tv.mirada.iris.uiframework.utils.isTabletDevice
import tv.mirada.iris.uiframework.utils.roundCorners
import tv.mirada.iris.uiframework.utils.runOnFragment
import tv.mirada.iris.uiframework.utils.viewBindingNullable
import unnamed.ButtonClickListener3
import unnamed.ExpandUpdateListener
import unnamed.FragmentClickListener
import unnamed.LifecycleHolder
import unnamed.NullLifecycle

/**
 * Fills both sides of the login contract: the presenter drives it through LoginContract.View, and
 * PasswordDialog reports entered passwords back to it through Callback.
 */
class LoginFragmentHandheld : Fragment(),
    LoginContract.View,
    PasswordDialog.Callback {

    private var savedText : String? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Null until onCreate. Every use is a safe call, so input that arrives earlier is dropped
     * without error.
     */
    private var presenter: LoginPresenter? = null

    /**
     * Null until the first onStart and rebuilt on each onStart. Every biometric method below falls
     * back to false, EMPTY or a no-op while it is null.
     */
    private var biometricManager: InspireBiometricManager? = null

    /**
     * Built when the fragment is constructed. showError uses it to turn a raw error text into the
     * title and message pair for the dialog.
     */
    private val errorMessageView = LoginErrorMessageView(
        AndroidIrisInterface.getErrorMessagesService()
    )

    // Binding
    private val binding by viewBindingNullable(FragmentLoginHandheldBinding::bind)
    /**
     * Both bindings are null while there is no view. Methods that need both return as soon as
     * either is missing.
     */
    private val buttonsBinding by viewBindingNullable(LayoutLoginButtonsBinding::bind)

    private val expandAnimation: ValueAnimator by lazy {
        ValueAnimator.ofInt(dpToPixels(1, resources), dpToPixels(152, resources)).apply {
            duration = 200
            addUpdateListener(ExpandUpdateListener(this@LoginFragmentHandheld))
        }
    }

    /**
     * Switches to the form state: the loading overlay, login button and error message are hidden,
     * and the help, forgotten-password and terms links are shown. Margins are recomputed
     * afterwards because the set of visible children has changed.
     */
    override fun showLoginForm() {
        var binding1 = binding ?: return
        var binding2 = buttonsBinding ?: return
        binding2.privacyPolicy.setText(R.string.biometrics_pref_not_logged_signin_with_account)
        binding1.loginLoadingContainer.visibility = View.GONE
        binding1.loginButton.visibility = View.GONE
        binding1.errorMessage.visibility = View.GONE
        binding2.loginHelpLayout.visibility = View.VISIBLE
        binding2.passForgottenButton.visibility = View.VISIBLE
        binding2.termsOfUse.visibility = View.VISIBLE
        adjustVerticalMargins()
    }


    /**
     * Skipped when the fragment is not resumed or has no activity, because a dialog cannot be
     * shown then. The fixed tag lets the helper find a dialog it already shows under that tag.
     */
    override fun showError(text: String) {
        if (isResumed && activity != null) {
            val error = errorMessageView.getErrorMessage(requireContext(), text)
            showTaggedErrorDialogIfAbsentWithDefaults(parentFragmentManager, error.first, error.second, tag = "wrong-login")
        }
    }

    /**
     * The reverse of showLoginForm. It also resizes the sign-in button to 182dp and calls
     * requestLayout, because changing layoutParams in place does not trigger a new layout on its
     * own. Autofill goes through the presenter back to this fragment's loginInfo(), so it fills in
     * the stored biometric credentials or the EMPTY values.
     */
    override fun showLoginHelp() {
        var binding1 = binding ?: return
        var binding2 = buttonsBinding ?: return
        binding1.errorMessage.visibility = View.VISIBLE
        binding1.loginButton.visibility = View.VISIBLE
        binding2.loginHelpLayout.visibility = View.GONE
        binding2.signInSignInButton.layoutParams?.height = dpToPixels(182, resources)
        binding2.signInSignInButton.requestLayout()
        binding2.passForgottenButton.visibility = View.GONE
        binding2.termsOfUse.visibility = View.GONE
        binding1.loginLoadingContainer.visibility = View.GONE
        val autofillLogin = CapabilityDecisions.getDefault().autoFillLogin
        if (autofillLogin) binding2.editTextUser.setText(presenter?.view?.loginInfo()?.userName)
        val autofillPassword = CapabilityDecisions.getDefault().autoFillPassword
        if (autofillPassword) binding2.editTextPassword.setText(presenter?.view?.loginInfo()?.userPass)
        adjustVerticalMargins()
    }

    /**
     * The block runs with the fragment as receiver. The type check narrows it so the binding can
     * be reached, and the safe calls cover a view that has already been destroyed.
     */
    override fun hideLoading() {
        runOnFragment(fragment = this) {
            if (this !is LoginFragmentHandheld) return@runOnFragment
            binding?.loginLoadingContainer?.visibility =
                View.GONE
        }
    }

    override fun showLoading() {
        runOnFragment(fragment = this) {
            if (this !is LoginFragmentHandheld) return@runOnFragment
            binding?.loginLoadingContainer?.visibility =
                View.VISIBLE
        }
    }

    /**
     * Only hides the keyboard for the focused view. requireActivity throws if the fragment is
     * detached.
     */
    override fun clearErrors() {
        hideKeyboard(requireActivity().currentFocus)
    }

    /**
     * The dialog's buttons call onAccept or onDecline. The presenter decides what each does.
     */
    override fun confirmBiometricLogin(
        onAccept: () -> Unit,
        onDecline: () -> Unit
    ) {
        runOnFragment(fragment = this) {
            showBiometricKeepEnabledDialog(requireContext(), onAccept, onDecline)
        }
    }


    /**
     * Returns EMPTY rather than null when there is no manager or nothing is stored, so callers
     * always get an object.
     */
    override fun loginInfo(): LoginInfo{
        // [Biometric]
        return biometricManager?.getStoredLoginInfo() ?: LoginInfo.EMPTY
    }

    /**
     * Setting the callback to this fragment makes the entered password reach onPasswordSubmitted.
     * The dialog is shown on the activity's fragment manager, not the child manager.
     */
    override fun showPasswordDialog() {
        val dialog = PasswordDialog().apply {
            this.callback = this@LoginFragmentHandheld
        }
        dialog.show(requireActivity().supportFragmentManager, "PasswordDialog")
    }

    /**
     * Sets the shared static flag and the stored preference together, and only when a manager
     * exists. Before onStart the call changes nothing.
     */
    override fun enableBiometricLogin() {
        biometricManager?.let {
            InspireBiometricManager.enabled = true
            it.preferences.putBoolean("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "biometric_enabled", true)
        }
    }

    /**
     * Mirrors enableBiometricLogin with false. Both steps are skipped while there is no manager.
     */
    override fun disableBiometricLogin() {
        biometricManager?.let {
            InspireBiometricManager.enabled = false
            it.preferences.putBoolean("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "biometric_enabled", false)
        }
    }

    override fun isBiometricEnabled(): Boolean {
        // [Biometric]
        return biometricManager?.isEnabledForUser() ?: false
    }

    // [Biometric]
    override fun canUseBiometrics(): Boolean {
        // Reports false until onStart has created the manager.
        return biometricManager?.canUse() ?: false
    }

    // [Biometric]
    override fun authenticateWithCallbacks(
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        // With no manager neither callback runs, so the presenter gets no result at all.
        biometricManager?.authenticate(onSuccess, onFail)
    }

    // [Biometric]
    override fun saveLoginInfo(info: LoginInfo) {
        // Dropped silently when the manager has not been created yet.
        biometricManager?.storeLoginInfo(info)
    }

    /**
     * Wraps the fragment's own lifecycle in a new holder on each call.
     */
    override fun miradaLifecycle(): MiradaLifecycle {
        return LifecycleHolder(lifecycle)
    }

    /**
     * Passes the password from the dialog on to the presenter, which carries on the login flow.
     */
    override fun onPasswordSubmitted(password: String) {
        presenter?.onPasswordEntered(password)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Create all necessary objects for this presenter.
         */

        val assembler = ApplicationActivity.applicationAssembler

        /**
         * The Afizzionados flavour gets a presenter with its own wireframe,
         * otherwise the handheld wireframe is used.
         */
        if (CapabilityDecisions.getDefault().afizzionadosFlavor) {
            presenter = LoginPresenter(
                this,
                Assemblers.getExecutor(),
                UseCaseAssembler.createGetUserUseCase(),
                LoginUseCase(AndroidIrisInterface.getUserService()),
                UseCaseAssembler.createUserFeaturesUseCase(),
                LoginWireframeAfizzionados(
                    this,
                    assembler,
                    assembler.createWireframe(NullLifecycle(1))
                )
            )
        } else {
            // Takes the same arguments as the flavour branch above, except for the wireframe class
            // and the NullLifecycle argument.
            presenter = LoginPresenter(
                this,
                Assemblers.getExecutor(),
                UseCaseAssembler.createGetUserUseCase(),
                LoginUseCase(AndroidIrisInterface.getUserService()),
                UseCaseAssembler.createUserFeaturesUseCase(),
                LoginWireframeHandheld(
                    this,
                    assembler,
                    assembler.createWireframe(NullLifecycle(2))
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(
            R.layout.fragment_login_handheld,
            container,
            false
        )
    }

    override fun onDestroyView() {
        // Opens the drawer again, undoing the close done in onViewCreated.
        super.onDestroyView()
        (activity as? DrawerInterface)?.open()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The token is only present when the activity was launched with this extra.
        val token = requireActivity().intent.getStringExtra("tv.mirada.iris.android.inspire.izzigo.TOKEN")

        if (token != null) {

            // The decoded token holds the user name and password separated by ';'
            val decodedToken =
                IzziAppHelper
                    .decodeToken(token)

            // Parts beyond the second are ignored. For example, "a;b;c" submits user "a" and
            // password "b". With fewer than two parts nothing is submitted, but the extra is still
            // removed.
            val decodedPairs = decodedToken
                .toString()
                .split(";")

            if (decodedPairs.size >= 2) {
                val userName = decodedPairs[0]
                val userPass = decodedPairs[1]

                presenter?.notifyLoginButtonClick(userName, userPass)
            }

            // Removing the extra stops a later resume of the same activity from submitting the
            // credentials again.
            requireActivity().intent.removeExtra("tv.mirada.iris.android.inspire.izzigo.TOKEN")
        }
    }

    override fun onStart() {
        super.onStart()
        /**
         * Set up screen orientation according to the device type.
         */
        activity?.run {
            setScreenOrientation(
                this,
                OrientationMode.DEVICE_TYPE
            )
        }
        // [Biometric]
        biometricManager = InspireBiometricManager(host = requireActivity(), context = requireContext())
        // The presenter starts after the manager is created, so its start logic can already use
        // the biometric methods.
        presenter?.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is set up if either binding is missing.
        var binding1 = binding ?: return
        var binding2 = buttonsBinding ?: return

        // Rounds only the top corners of the user field and the bottom corners of the password
        // field, so the two read as one stacked block.
        binding2.editTextUser.roundCorners(5.dpToPixelsFloat(resources), 5.dpToPixelsFloat(resources), 0f, 0f)

        binding2.editTextPassword.roundCorners(0f, 0f, 5.dpToPixelsFloat(resources), 5.dpToPixelsFloat(resources))

        val privacyEnabled = CapabilityDecisions.getDefault().privacyPolicyEnabled
        val footerContainer = binding1.footerContainer
        val footerText = binding1.privacyPolicy
        // With the privacy policy disabled the footer container is hidden and the text is centred
        // instead.
        if (!privacyEnabled){
            footerText.gravity = Gravity.CENTER
            footerContainer.visibility = View.GONE
        }

        binding2.editTextUser.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_80))
        binding2.editTextPassword.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_80))
        binding2.editTextPassword.setTypeface(Typeface.DEFAULT)
        // Sets the default typeface and then masks the input with a password transformation.
        binding2.editTextPassword.setTransformationMethod(PasswordTransformationMethod())

        var version = requireActivity().resources.getString(R.string.version_copyright)
        var year = Calendar.getInstance().get(Calendar.YEAR)
        try {
            if (isTabletDevice) {
                version = requireActivity().resources.getString(R.string.version_string) + " 11.3.5 (1) " + version + " " + year
            } else {
                version = requireActivity().resources.getString(R.string.version_string) + " 11.3.5 (1) " + version + " " + year
            }
        } catch (ex: Resources.NotFoundException) {
            version += " " + year
        } catch (ex: PackageManager.NameNotFoundException) {
            version += " " + year
        }
        binding1.versionName.text = version

        // Each listener gets this fragment and an integer that tells apart the actions inside the
        // listener class. The two ButtonClickListener3 instances also get the buttons binding.
        binding1.loginButton.setOnClickListener(ButtonClickListener3(this, binding2, 0))
        binding2.passForgottenButton.setOnClickListener(FragmentClickListener(this, 0))
        binding2.termsOfUse.setOnClickListener(FragmentClickListener(this, 1))
        binding1.loginLoadingContainer.setOnClickListener(ButtonClickListener3(this, binding2, 1))
        binding2.registerLinkLogin.setOnClickListener(FragmentClickListener(this, 2))

        footerText.setOnClickListener(FragmentClickListener(this, 3))
        footerContainer.setOnClickListener(FragmentClickListener(this, 4))
        binding1.terms.setOnClickListener(FragmentClickListener(this, 5))

        // Goes fullscreen, then pads the root by the system bar insets so content stays clear of
        // the bars. consume is false so other listeners still receive the insets. Afterwards the
        // drawer is closed while login is shown.
        enterFullscreen(activity)

        applyInsetsListener(
            view = binding1.root,
            consume = false,
            listener = { insetsView, insets ->
                insetsView.updatePadding(top = insets.top, bottom = insets.bottom)
            }
        )
        (activity as? DrawerInterface)?.close()

    }

    // Shrinks the vertical margins of the root's children when they do not fit its height.
    private fun adjustVerticalMargins() {
        var binding1 = binding ?: return
        val container = binding1.root

        // Adds up the children's measured heights without their margins. It uses the last layout
        // pass, so views hidden just before this call still count until the next layout.
        var childrenHeight = 0
        for (i in 0 until container.childCount) {
            childrenHeight += container.getChildAt(i).height
        }
        if (container.height < childrenHeight) {
            // The ratio is halved before it is applied. For example, a container 800px high with
            // children totalling 1000px gives 0.4, so a 20px top margin becomes 8.
            val verticalMarginRatio = container.height.toFloat() / childrenHeight / 2f
            for (j in 0 until container.childCount) {
                val child = container.getChildAt(j)
                // The cast assumes every child of the root has margin layout params and throws if
                // one does not.
                val params = child.layoutParams as ViewGroup.MarginLayoutParams
                val topMargin = (child.marginTop * verticalMarginRatio).toInt()
                val bottomMargin = (child.marginBottom * verticalMarginRatio).toInt()
                params.setMargins(params.leftMargin, topMargin, params.rightMargin, bottomMargin)
            }
            // The margins were edited in place, so a new layout pass has to be requested.
            container.requestLayout()
        }
    }

    /**
     * Maps the clicked view's id to a configured URL. Ids that match no branch leave the string
     * empty, and nothing is opened. Any exception from navigation is printed and not rethrown, and
     * nothing happens without a presenter.
     */
    fun openLinkForView(view: View) {

        var url = ""

        when (view.id) {
            R.id.privacy_policy -> {
                url = resources.getString(R.string.configuration_web_privacy_policy)
            }

            R.id.terms_of_use -> {
                url = resources.getString(R.string.configuration_web_terms_of_use)
            }

            R.id.pass_forgotten_button -> {
                url = resources.getString(R.string.configuration_web_pass_forgotten)
            }

            R.id.register_link_login -> {
                url = resources.getString(R.string.configuration_web_register)
            }
        }

        presenter?.let {
            if (!TextUtils.isEmpty(url)) {
                try {
                    it.wireframe.navigateToScreen(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }
}
