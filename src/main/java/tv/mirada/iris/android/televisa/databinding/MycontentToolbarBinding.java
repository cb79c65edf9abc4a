package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the my-content toolbar; it declares no views of its own.
 */
public final class MycontentToolbarBinding implements ViewBinding {
}
