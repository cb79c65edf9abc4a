/*
 * Outcome of loading homepage clusters: the cluster list, an empty result, or a failure that keeps
 * the Error object for whoever handles it.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.homepage.HomepageCluster
import id.cyvobex.network.utils.Error

sealed class HomeClusterEvents {
    data class Success(
        val data: List<HomepageCluster>
    ) : HomeClusterEvents()
    object Empty : HomeClusterEvents()
    data class Failure(val error: Error) : HomeClusterEvents()
}
