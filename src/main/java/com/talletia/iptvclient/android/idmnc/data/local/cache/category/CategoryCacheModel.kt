/*
 * Holds one cached category result: the cluster list and a nullable list of content lists, stored
 * together as one JSON column.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.category

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.api.response.DataContentCategories

data class CategoryCacheModel (
    val clusterCategories: List<DataClusterCategories>,
    val content: List<List<DataContentCategories>>?
)
