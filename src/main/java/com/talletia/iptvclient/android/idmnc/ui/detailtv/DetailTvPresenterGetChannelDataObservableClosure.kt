/*
 * Implements a mutable property reference to ChannelEntity's wrapperChannel property. It reads and
 * writes that property directly by casting an untyped receiver. The superclass gets the property
 * name and its getter signature for reflection.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv

import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelCacheModel
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelEntity
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ChannelEntity.wrapperChannel]. */
internal object DetailTvPresenterGetChannelDataObservableClosure : MutablePropertyReference1Impl(
    ChannelEntity::class.java, "wrapperChannel",
    "getWrapperChannel()Lcom/talletia/iptvclient/android/idmnc/data/local/cache/channel/ChannelCacheModel;", 0
) {
    /**
     * The receiver must be a ChannelEntity, and null or any other type makes the cast throw.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as ChannelEntity).wrapperChannel

    /**
     * The value must be a ChannelCacheModel; null or any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ChannelEntity).wrapperChannel = value as ChannelCacheModel
    }
}
