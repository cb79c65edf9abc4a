package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

import tv.mirada.iris.screens.elements.ads.CircleIndicator;
import tv.mirada.iris.uiframework.components.ads.AdsTriptychView;

/**
 * Holds the ads indicator and the triptych view. Both are set once here and never changed.
 */
public final class AdsComponentBinding implements ViewBinding {

    public final CircleIndicator indicator;

    public final AdsTriptychView triptychView;

    public AdsComponentBinding(CircleIndicator indicator,
                               AdsTriptychView triptychView) {
        this.indicator = indicator;
        this.triptychView = triptychView;
    }
}
