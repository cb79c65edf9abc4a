package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the recordings choice list.
 */
public final class DialogRecordingsChoiceListBinding implements ViewBinding {
}
