/*
 * Loads homepage clusters on an IO coroutine and exposes them as one observable state, alongside
 * direct auth, user and remote-config lookups. getCluster reads the token, collects repository
 * results and maps each one into a ClusterEvents value.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.cyvobex.network.repository.auth.AuthRepository
import id.cyvobex.network.repository.cluster.ClusterRepository
import id.cyvobex.network.repository.config.RemoteConfigRepository
import id.cyvobex.network.repository.user.UserRepository
import id.cyvobex.network.utils.TaskResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomepageClusterViewModel @Inject constructor(
    private val clusterRepo: ClusterRepository,
    private val authRepo: AuthRepository,
    private val userRepo: UserRepository,
    private val remoteConfigRepo: RemoteConfigRepository
) : ViewModel() {

    /**
     * Starts at Loading and is never set back to it, so a repeated getCluster shows the last
     * result until new data lands.
     */
    private val _clusters = MutableStateFlow<ClusterEvents>(ClusterEvents.Loading)
    val clusters: StateFlow<ClusterEvents> = _clusters.asStateFlow()

    fun getCluster() {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing token is sent as an empty string.
            clusterRepo.getHomepageCluster(getAuthToken().orEmpty()).collectLatest {
                when(it) {
                    is TaskResult.Success -> {
                        // Null entries are dropped, so [a, null, b] becomes [a, b].
                        _clusters.value = ClusterEvents.Success(it.data.filterNotNull())
                    }
                    is TaskResult.Failure -> {
                        _clusters.value = ClusterEvents.Failure(it.error)
                    }
                }
            }
        }
    }

    fun getAuthToken() = authRepo.getToken()

    fun getCustomerId() = authRepo.getCustomerId()

    fun isVisitorUser() = authRepo.isVisitorUser()

    fun isPayTvConnected() = authRepo.isPayTvConnected()

    fun getUserId() = userRepo.getUserId()

    fun isNewHome() = remoteConfigRepo.getBoolean("is_new_home")
}
