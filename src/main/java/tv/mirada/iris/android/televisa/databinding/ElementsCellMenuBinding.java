package tv.mirada.iris.android.televisa.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

import tv.mirada.iris.uiframework.components.MiradaCardView;

/**
 * Binding for a menu cell: its card, icon and label.
 */
public final class ElementsCellMenuBinding implements ViewBinding {
    private final View rootView;

    public final MiradaCardView cardView;

    public final AppCompatImageView iconImage;

    public final TextView labelText;

    public ElementsCellMenuBinding(View rootView, MiradaCardView cardView,
                                   AppCompatImageView iconImage,
                                   TextView labelText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
