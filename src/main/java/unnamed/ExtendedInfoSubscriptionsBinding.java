/*
 * Holds the views of one inflated subscriptions layout as final fields, each set once by the
 * constructor from views the caller passes in. getRoot returns the outer LinearLayout, as the
 * ViewBinding interface requires.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the extended info subscriptions layout (R.layout.extended_info_subscriptions_view).
 */
public final class ExtendedInfoSubscriptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView checkIcon;
    public final TextView headerTitle;
    public final LinearLayout nonSubscribedLayout;
    public final View separatorView;
    public final LinearLayout subscribedLayout;

    /**
     * The constructor stores each argument as given, without checks, so a null passed in leaves
     * that field null.
     */
    public ExtendedInfoSubscriptionsBinding(LinearLayout rootView, ImageView checkIcon, TextView headerTitle,
            LinearLayout nonSubscribedLayout, View separatorView, LinearLayout subscribedLayout) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.headerTitle = headerTitle;
        this.nonSubscribedLayout = nonSubscribedLayout;
        this.separatorView = separatorView;
        this.subscribedLayout = subscribedLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
