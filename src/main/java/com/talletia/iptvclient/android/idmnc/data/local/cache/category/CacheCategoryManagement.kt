/*
 * Runs category cache inserts and deletes on one single-thread executor, so they leave the
 * caller's thread and run one at a time in the order they were submitted. Each task does nothing
 * when the DAO is null. Reads bypass the executor through getDao.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.category

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CacheCategoryManagement(private val dao: CategoryDao?) {

    private var executorService: ExecutorService = Executors.newSingleThreadExecutor()

    fun getDao(): CategoryDao? {
        return dao
    }

    fun clearData(categoryId: String){
        executorService.execute {
            if (dao != null) {
                dao.deletCategoryById(categoryId)
            }
        }
    }

    /**
     * contentId becomes the key that CategoryDao.getCategoryData later uses to find the row.
     */
    fun addCache(data: CategoryCacheModel, contentId: String) {
        executorService.execute {
            if (dao != null) {
                dao.insertCategoryData(
                    CategoryEntity(
                        data,
                        contentId
                    )
                )
            }
        }
    }

    fun clearAllData() {
        executorService.execute {
            if (dao != null) {
                dao.deleteAllCategory()
            }
        }
    }
}
