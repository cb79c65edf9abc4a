package tv.mirada.iris.android.televisa.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import tv.mirada.iris.uiframework.components.MiradaCardView;

/**
 * Binding for a menu cell: its card, icon and label.
 */
public final class ElementsCellMenuBinding implements ViewBinding {
    public final MiradaCardView cardView;

    public final AppCompatImageView iconImage;

    public final TextView labelText;

    public ElementsCellMenuBinding(MiradaCardView cardView,
                                   AppCompatImageView iconImage,
                                   TextView labelText) {
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
