package tv.mirada.iris.screens.profiles.view

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.talletia.iptvclient.android.idmnc.R

import kotlinx.coroutines.launch

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.databinding.ProfileWelcomeBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.user.SkipProfileCreationUseCase
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState.ProfileResultType
import tv.mirada.iris.presenters.profiles.WelcomeProfileContract
import tv.mirada.iris.presenters.profiles.WelcomeProfilePresenter
import tv.mirada.iris.screens.profiles.view.dialogs.CreateProfileDialog
import tv.mirada.iris.screens.profiles.wireframe.WelcomeProfileWireframeHandheld
import tv.mirada.iris.uiframework.utils.runOnUi
import tv.mirada.iris.uiframework.utils.viewBinding

import unnamed.ClickListenerAction
import unnamed.DelayedRetryRunnable
import unnamed.FragmentAction2

/**
 * Fragment view for the welcome-profile screen; it builds its own presenter in onCreate and
 * forwards view-state calls to the UI thread through runOnUi.
 */
class WelcomeProfileFragmentHandheld : Fragment(R.layout.profile_welcome),
        WelcomeProfileContract.View,
        CreateProfileDialog.Callback {
    val binding: ProfileWelcomeBinding by viewBinding(ProfileWelcomeBinding::bind)
    /**
     * Assigned in onCreate, so any call that reads it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: WelcomeProfilePresenter
    /**
     * Cleared in onDialogDismissed so no reference to a closed dialog is kept.
     */
    var createProfileDialog: CreateProfileDialog? = null

    override fun showRetry() {
        // Every state method posts a DelayedRetryRunnable whose integer selects the state (0
        // retry, 1 hide loading, 2 error, 3 empty, 4 loading, 5 content); each code must stay
        // distinct.
        runOnUi(DelayedRetryRunnable(this, 0))
    }

    override fun showLoading() {
        runOnUi(DelayedRetryRunnable(this, 4))
    }

    override fun showProfileResult(type: ProfileDetailViewState.ProfileResultType) {
        // Error message for the result, null when the result has none
        val message = when (type) {
            ProfileResultType.ERROR_NAME_EMPTY -> getString(R.string.iris_error_profile_empty_name)
            ProfileResultType.ERROR_INVALID_NAME -> getString(R.string.iris_error_profile_invalid_name)
            ProfileResultType.ERROR_AVATAR -> getString(R.string.iris_error_profile_create)
            ProfileResultType.ERROR_REPEATED_NAME -> getString(R.string.PROFILE_REPEATED_NAME_ERROR)
            else -> null
        }
        // Code 6 is handled by FragmentAction2 and not by DelayedRetryRunnable; message may be
        // null.
        runOnUi(FragmentAction2(this, message, 6))
    }

    override fun showError() {
        runOnUi(DelayedRetryRunnable(this, 2))
    }

    override fun showEmptyState() {
        runOnUi(DelayedRetryRunnable(this, 3))
    }

    override fun showContent() {
        runOnUi(DelayedRetryRunnable(this, 5))
    }

    override fun hideLoading() {
        runOnUi(DelayedRetryRunnable(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val assembler = ApplicationActivity.getApplicationAssembler()
        val wireframe = WelcomeProfileWireframeHandheld(assembler)
        val jobExecutor = Assemblers.executor()

        val getProfileListUseCase = UseCaseAssembler.createGetProfileListUseCase()
        val createProfileUseCase = UseCaseAssembler.createCreateProfileUseCase()
        val getAvatarList = UseCaseAssembler.createGetAvatarsUseCase()
        val skipProfileCreationUseCase = SkipProfileCreationUseCase(AndroidIrisInterface.getUserService())
        presenter = WelcomeProfilePresenter(
            this,
            wireframe,
            jobExecutor,
            getProfileListUseCase,
            createProfileUseCase,
            getAvatarList,
            skipProfileCreationUseCase,
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the welcome state is reloaded each time the
        // screen comes back.
        lifecycleScope.launch { presenter.onNavigateToWelcomeScreen() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listener codes 0 and 1 tell add-profile apart from skip inside ClickListenerAction.
        binding.addProfile.setOnClickListener(ClickListenerAction(this, 0))
        binding.skipProfiles.setOnClickListener(ClickListenerAction(this, 1))
    }

    override fun onSubmitProfile(avatar: Avatar?, name: String) {
        lifecycleScope.launch {
            presenter.onCreateProfile(name, avatar)
        }
    }

    override fun onShowCreateProfileDialog() {
        lifecycleScope.launch {
            // Order matters: content is shown first, then loading is shown and hidden straight
            // away, all in one coroutine.
            presenter.view.showContent()
            presenter.view.showLoading()
            presenter.view.hideLoading()
        }
    }

    override fun onDialogDismissed() {
        createProfileDialog = null
    }

    override fun onChooseAvatar() {
        lifecycleScope.launch {
            presenter.onChooseAvatar()
        }
    }

    companion object
}
