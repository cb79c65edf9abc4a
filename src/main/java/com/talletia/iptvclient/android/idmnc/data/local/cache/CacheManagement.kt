/*
 * Queues homepage cache inserts and clears onto one background thread, so they run off the
 * caller's thread in the order they were submitted. A null DAO turns each call into a no-op.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import id.cyvobex.network.api.response.WrapperHomepageResponse
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CacheManagement(val dao: HomepageDao?) {
    private var executorService: ExecutorService = Executors.newSingleThreadExecutor()

    fun clearData() {
        executorService.execute { dao?.deleteAllHomepage() }
    }

    fun addCache(data: WrapperHomepageResponse) {
        executorService.execute { dao?.insertHomepageData(HomepageEntity(data)) }
    }
}
