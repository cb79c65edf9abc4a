/*
 * Shows the screen where the user can skip profile creation during onboarding, driven by an
 * IrisViewModel that OnBoardingViewModelFactory builds. The continue button dispatches a skip
 * action, the cancel button goes back to onboarding, and the host's drawer is closed once the view
 * exists. While the view is at least started, it collects the view model's state: loading toggles
 * the progress bar, and a pending message shows an error dialog that RemoveMessage then clears. A
 * navigation value moves the app to home or onboarding. The host activity must implement
 * DrawerInterface.
 */
package tv.mirada.iris.screens.onboarding.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.showErrorDialogWithTag
import tv.mirada.iris.android.televisa.application.view.DrawerInterface
import tv.mirada.iris.android.televisa.databinding.ProfileOnboardingSkipBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.onboarding.OnBoardingAction
import tv.mirada.iris.presenters.onboarding.OnBoardingViewState
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.utils.viewBinding

class OnBoardingSkipFragmentHandheld : Fragment(R.layout.profile_onboarding_skip) {

    /**
     * The view model is scoped to this fragment and made by OnBoardingViewModelFactory, not by the
     * default factory.
     */
    private val irisViewModel by viewModels<IrisViewModel<OnBoardingAction, OnBoardingViewState>>(
        factoryProducer = { OnBoardingViewModelFactory() }
    )

    private var drawer: DrawerInterface? = null

    private val binding by viewBinding(ProfileOnboardingSkipBinding::bind, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws ClassCastException if the host activity does not implement
        // DrawerInterface.
        drawer = activity as DrawerInterface
    }

    override fun onPause() {
        // Hides the spinner on pause, whatever the last loading state was.
        binding.progressBar.visibility = View.GONE
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.continueButton.setOnClickListener { irisViewModel.dispatch(OnBoardingAction.OnSkipProfileCreation) }
        binding.profilesCancel.setOnClickListener { Assemblers.getNavigationManager().showOnBoarding(Bundle()) }
        drawer?.close()

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, so the UI is not touched while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If getState returns null, nothing is collected and the screen never reacts to
                // state.
                irisViewModel.getState()?.collect { state ->
                    binding.progressBar.isVisible = state.loading
                    // The dialog text is fixed; the value of show only decides whether the dialog
                    // appears.
                    state.show?.let {
                        parentFragmentManager.showErrorDialogWithTag(
                            getString(R.string.PROFILE_SERVICE_ERROR),
                            getString(R.string.PROFILE_SERVICE_ERROR_CODE_1350),
                            null,
                            null,
                            {},
                            null
                        )
                        // Clearing the message keeps later state emissions from opening the same
                        // dialog again.
                        irisViewModel.dispatch(OnBoardingAction.RemoveMessage)
                    }

                    // Any other navigation value, including null, keeps the user on this screen.
                    when (state.navigation) {
                        OnBoardingViewState.ProfileNavigation.HOME -> {
                            Assemblers.getNavigationManager().showHome(false)
                        }
                        OnBoardingViewState.ProfileNavigation.ONBOARDING -> {
                            Assemblers.getNavigationManager().showOnBoarding(Bundle())
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    companion object

}
