/*
 * Queues series cache deletes and inserts on one background thread; with a null DAO, each queued
 * task does nothing.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.series

import id.cyvobex.network.models.legacy.contentdetail.Series
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CacheSeriesManagement(val dao: SeriesDao?) {

    /**
     * One worker runs tasks in submission order, so a clear followed by an add keeps the new row.
     */
    private var executorService: ExecutorService = Executors.newSingleThreadExecutor()

    fun clearData() {
        executorService.execute {
            dao?.deleteAllSeries()
        }
    }

    fun addCache(data: Series) {
        executorService.execute {
            dao?.insertSeriesData(SeriesEntity(data))
        }
    }

}
