/*
 * Turns filter, sort and type keys into localized labels for element filter screens.
 */
package tv.mirada.iris.uiframework.utils

import android.content.Context

import com.talletia.iptvclient.android.idmnc.R

object ElementsFiltersTexts {

    fun resolveLabel(context: Context, key: String?, text: String?): String? {
        // Explicit text wins even when the key is known. Otherwise the key picks a string
        // resource, so FILTER_SORTBY gives the sort-by label. A null key, a null text with no key,
        // or an unknown key gives null.
        return text ?: key?.let {
            when (it) {
                "TYPE_ALL" -> context.getString(R.string.type_all)
                "TYPE_FREE" -> context.getString(R.string.type_only_free)
                "TYPE_HD" -> context.getString(R.string.type_only_hd)

                "FILTER_TYPE" -> context.getString(R.string.selector_title_type)
                "FILTER_SORTBY" -> context.getString(R.string.label_sort_by)
                "FILTER_SUBCATEGORY" -> context.getString(R.string.selector_title_filter_genre)
                "SORTBY_ALPHA" -> context.getString(R.string.label_sort_alpha)
                "SORTBY_CHANNEL" -> context.getString(R.string.label_sort_channel)
                "SORTBY_NEW" -> context.getString(R.string.label_sort_newest)

                "SORTBY_NEARESTTIME" -> context.getString(R.string.whats_on_sorting_progress)
                "SORTBY_AUDIENCE" -> context.getString(R.string.whats_on_sorting_audience)

                "SUBCATEGORY_ALL" -> context.getString(R.string.category_all)
                else -> null
            }
        }
    }

}
