package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the EPG phone filter dialog.
 */
public final class EpgPhoneFilterDialogBinding implements ViewBinding {
}
