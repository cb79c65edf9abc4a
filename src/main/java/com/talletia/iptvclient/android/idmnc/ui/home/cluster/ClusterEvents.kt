/*
 * Models the homepage cluster load as one of three states: loaded categories, an error, or
 * loading.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster

import id.cyvobex.network.models.cluster.ClusterCategory
import id.cyvobex.network.utils.Error

sealed class ClusterEvents {
    data class Success(val data: List<ClusterCategory>) : ClusterEvents()
    data class Failure(val error: Error) : ClusterEvents()
    object Loading : ClusterEvents()
}
