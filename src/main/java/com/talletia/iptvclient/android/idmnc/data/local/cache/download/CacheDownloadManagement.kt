/*
 * Runs inserts and deletes of download records on one background thread, in call order. A null dao
 * turns every call into a no-op.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.download

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CacheDownloadManagement(private val dao: DownloadDao?) {

    private var executorService: ExecutorService = Executors.newSingleThreadExecutor()


    fun getDao(): DownloadDao? {
        return dao
    }

    fun clearAllData() {
        executorService.execute {
            dao?.deleteAllDownloads()
        }
    }

    fun addCache(data: DownloadModel) {
        executorService.execute {
            dao?.insertDownloadData(data)
        }
    }

    /**
     * Deletes only rows matching both the content id and the user id.
     */
    fun deleteCache(id: String, userId: String) {
        executorService.execute {
            dao?.deleteDownload(id, userId)
        }
    }
}
