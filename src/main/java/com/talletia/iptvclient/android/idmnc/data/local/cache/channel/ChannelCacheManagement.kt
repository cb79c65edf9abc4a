/*
 * Writes and clears the cached channel listing off the caller's thread. Both calls share one
 * single-thread executor, so they run in call order, and a null dao makes them do nothing.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.channel

import id.cyvobex.network.models.legacy.Channel
import id.cyvobex.network.models.legacy.category.Subcategory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ChannelCacheManagement(private val dao: ChannelDao?) {

    private var executorService: ExecutorService = Executors.newSingleThreadExecutor()


    fun getDao(): ChannelDao? {
        return dao
    }

    fun clearData() {
        executorService.execute {
            dao?.deleteAllChannel()
        }
    }

    fun addCache(
        datas: HashMap<Subcategory, List<Channel>>,
        subcategory: List<Subcategory>
    ) {
        val listData = arrayListOf<List<Channel>>()
        // Each subcategory must be a key of datas, or getValue throws. Channel list i belongs to
        // subcategory i.
        subcategory.forEachIndexed { index, sub ->
            listData.add(index, datas.getValue(sub))
        }

        val model = ChannelCacheModel(
            subcategory, listData
        )

        executorService.execute {
            dao?.insertChannelData(ChannelEntity(model))
        }
    }
}
