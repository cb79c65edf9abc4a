/*
 * Loads genre categories off the main thread and hands the ones kept to a subclass for display as
 * recording filters. initFilters copies the shared filter status from MyContentRecordingsFragment
 * and then starts LoadSpinnersTask. Its background step takes the cached category list or
 * refreshes it, and drops any category that isExcludedCategory rejects. onPostExecute then passes
 * the list to showCategories.
 */
package tv.mirada.iris.android.androidcomponents.recording

import android.os.AsyncTask
import androidx.fragment.app.Fragment
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Category
import tv.mirada.iris.android.androidinterface.model.CategoryList
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.GenreService
import tv.mirada.iris.android.televisa.pvr.view.MyContentRecordingsFragment

abstract class RecordingsFilterBar : Fragment() {
    @JvmField
    var filterStatus: OnRecordingsFilterBarListener.FilterStatus? = null

    inner class LoadSpinnersTask : AsyncTask<Void, Void, java.util.ArrayList<Category>?>() {
        override fun doInBackground(vararg params: Void?): ArrayList<Category> {
            val categories = java.util.ArrayList<Category>()
            try {
                val service: GenreService = AndroidIrisInterface.getGenreService()!!
                // Use the cached category list when present, otherwise load it
                val cached = service.categories
                // Wrapping the cached list in a Result gives both branches the same shape, so the
                // loop reads data the same way.
                val result = if (cached != null) Result(null, cached) else service.refreshCategories()
                for (cat in (result.data as CategoryList).categories as List<Category>) {
                    if (!isExcludedCategory(cat)) {
                        categories.add(cat)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return categories
        }

        override fun onPostExecute(result: java.util.ArrayList<Category>?) {
            super.onPostExecute(result)
            // The task can finish after the fragment leaves its activity, so display is skipped
            // then.
            if (activity != null) {
                showCategories(result)
            }
        }
    }

    abstract fun selectCategory(id: Int)

    abstract fun setListener(listener: OnRecordingsFilterBarListener?)

    fun initFilters() {
        filterStatus = MyContentRecordingsFragment.filterStatus
        LoadSpinnersTask().execute()
    }

    abstract fun showCategories(pCategories: java.util.ArrayList<Category>?)

    companion object {
        @JvmStatic
        fun isExcludedCategory(pCategory: Category) =
            AndroidIrisInterface.getPlatform().features.adultContentFilter && pCategory.enabled
    }
}
