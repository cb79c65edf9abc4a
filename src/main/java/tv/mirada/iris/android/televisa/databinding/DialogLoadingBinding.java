package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the loading dialog: a root layout and its message text.
 */
public final class DialogLoadingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView messageText;

    public DialogLoadingBinding(LinearLayout rootView, TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
