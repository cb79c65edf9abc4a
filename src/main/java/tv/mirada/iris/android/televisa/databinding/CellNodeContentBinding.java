package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for cell node content.
 */
public final class CellNodeContentBinding implements ViewBinding {
}
