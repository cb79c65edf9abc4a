/*
 * Runs the splash screen's two network requests, the visitor token fetch and the legacy version
 * check, each in its own coroutine on viewModelScope. Each TaskResult becomes a success or failure
 * event, which is sent through that request's own channel and read by the screen as a flow. The
 * two requests are independent, and neither starts or waits for the other.
 */
package com.talletia.iptvclient.android.idmnc.ui.splashscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.cyvobex.network.api.response.WrapperResponseCheckVersion
import id.cyvobex.network.features.auth.repo.AuthenticationRepository
import id.cyvobex.network.features.version.repo.VersionRepository
import id.cyvobex.network.utils.TaskResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SplashScreenViewModel(
    private val authenticationRepository: AuthenticationRepository,
    private val versionRepository: VersionRepository
) : ViewModel() {

    /**
     * This is an unbuffered rendezvous channel, so send suspends the launched coroutine until a
     * collector receives the event. An event therefore waits for a collector instead of being
     * dropped.
     */
    private val visitorTokenChannel = Channel<SplashVisitorTokenEvents>()
    /**
     * With receiveAsFlow, each event reaches only one collector, so several collectors would split
     * the events between them.
     */
    val visitorTokenEvents: Flow<SplashVisitorTokenEvents> = visitorTokenChannel.receiveAsFlow()

    private val versionChannel = Channel<SplashAppVersionUpdatesEvents>()
    val checkVersionEvents: Flow<SplashAppVersionUpdatesEvents> = versionChannel.receiveAsFlow()

    /**
     * The dispatcher parameter lets callers choose where the repository call runs, and the
     * returned Job lets them await or cancel it. Clearing the ViewModel also cancels it through
     * viewModelScope.
     */
    fun getVisitorToken(dispatcher: CoroutineDispatcher = Dispatchers.IO): Job =
        viewModelScope.launch(dispatcher) {
            when (val result = authenticationRepository.getVisitorToken()) {
                is TaskResult.Success -> {
                    val token = result.data
                    visitorTokenChannel.send(SplashVisitorTokenEvents.OnGetVisitorTokenSuccess(token))
                }
                is TaskResult.Failure -> {
                    val failure = result.error
                    visitorTokenChannel.send(SplashVisitorTokenEvents.OnGetVisitorTokenFailure(failure))
                }
            }
        }

    fun checkAppVersionUpdates(dispatcher: CoroutineDispatcher = Dispatchers.IO): Job =
        viewModelScope.launch(dispatcher) {
            when (val result = versionRepository.checkVersionUpdateLegacy()) {
                is TaskResult.Success -> {
                    val data: WrapperResponseCheckVersion = result.data
                    versionChannel.send(SplashAppVersionUpdatesEvents.OnCheckVersionSuccess(data))
                }
                is TaskResult.Failure -> {
                    val failure = result.error
                    versionChannel.send(SplashAppVersionUpdatesEvents.OnCheckVersionFailure(failure))
                }
            }
        }

}
