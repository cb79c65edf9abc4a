package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the my-content frame screen; it declares no views of its own.
 */
public final class MyContentFrameScreenFragmentBinding implements ViewBinding {
}
