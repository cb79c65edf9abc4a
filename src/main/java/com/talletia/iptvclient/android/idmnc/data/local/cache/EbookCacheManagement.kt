/*
 * Queues ebook cache inserts and clears onto one background thread, so they run in the order they
 * were submitted. Each entry wraps a WrapperHomepageResponse, and a null DAO makes each call do
 * nothing.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import id.cyvobex.network.api.response.WrapperHomepageResponse
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class EbookCacheManagement(val dao: EbookDao?) {
    private var executorService: ExecutorService = Executors.newSingleThreadExecutor()

    fun clearData() {
        executorService.execute { dao?.deleteAllEbook() }
    }

    fun addCache(data: WrapperHomepageResponse) {
        executorService.execute { dao?.insertEbookData(EbookEntity(data)) }
    }
}
