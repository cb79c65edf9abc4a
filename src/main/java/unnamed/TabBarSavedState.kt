package unnamed

import android.os.Parcelable
import android.util.SparseArray
import kotlinx.parcelize.Parcelize

/**
 * What a tab bar component keeps across rebinds: the selected tab, the list's layout state, the
 * scroll state of each component and the filters chosen (filter id to value).
 */
@Parcelize
class TabBarSavedState(
    var selectedTab: Int? = null,
    var layoutState: Parcelable? = null,
    var scrollStates: SparseArray<Parcelable?>? = null,
    val filters: LinkedHashMap<String, String?> = LinkedHashMap()
) : Parcelable
