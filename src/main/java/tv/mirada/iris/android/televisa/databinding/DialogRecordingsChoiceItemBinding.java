package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a recordings choice item.
 */
public final class DialogRecordingsChoiceItemBinding implements ViewBinding {
}
