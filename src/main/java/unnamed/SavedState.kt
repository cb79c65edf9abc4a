package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The position and item id a banner component shows, kept across rebinds; -1 means none. */
@Parcelize
class SavedState(val position: Int, val itemId: Long) : Parcelable
