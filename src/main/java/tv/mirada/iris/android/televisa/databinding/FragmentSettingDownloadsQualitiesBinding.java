package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the download quality settings fragment; it declares no views of its own.
 */
public final class FragmentSettingDownloadsQualitiesBinding implements ViewBinding {
}
