package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the change avatar layout.
 */
public final class ChangeAvatarLayoutBinding implements ViewBinding {
}
