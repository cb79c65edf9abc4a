/*
 * Works exactly like the channel-data reference in this package: it reads and writes
 * ChannelEntity's wrapperChannel through casts of an untyped receiver. The owner class, property
 * name and getter signature passed to the superclass describe the property for reflection.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv

import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelCacheModel
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelEntity
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ChannelEntity.wrapperChannel]. */
internal object DetailTvPresenterGetDataObservableClosure : MutablePropertyReference1Impl(
    ChannelEntity::class.java, "wrapperChannel",
    "getWrapperChannel()Lcom/talletia/iptvclient/android/idmnc/data/local/cache/channel/ChannelCacheModel;", 0
) {
    /**
     * Throws unless the receiver is a non-null ChannelEntity.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as ChannelEntity).wrapperChannel

    /**
     * Casting null or any non-ChannelCacheModel value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ChannelEntity).wrapperChannel = value as ChannelCacheModel
    }
}
