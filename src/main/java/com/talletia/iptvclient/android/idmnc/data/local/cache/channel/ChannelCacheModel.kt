/*
 * Cached channel listing held as parallel lists: content at index i holds the channels of
 * subcategory i.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.channel

import id.cyvobex.network.models.legacy.Channel
import id.cyvobex.network.models.legacy.category.Subcategory

data class ChannelCacheModel(
    val subcategory: List<Subcategory>,
    val content: List<List<Channel>>
)
