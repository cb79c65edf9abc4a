package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a device list dialog row.
 */
public final class DeviceListDialogItemBinding implements ViewBinding {
}
