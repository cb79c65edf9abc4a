package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the capacity pie chart dialog.
 */
public final class DialogCapacityPiechartBinding implements ViewBinding {
}
