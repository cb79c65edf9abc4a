package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import tv.mirada.iris.screens.elements.ads.CircleIndicator;
import tv.mirada.iris.uiframework.components.ads.AdsTriptychView;

/**
 * Holds the ads indicator and the triptych view. Both are set once here and never changed.
 */
public final class AdsComponentBinding implements ViewBinding {
    private final View rootView;


    public final CircleIndicator indicator;

    public final AdsTriptychView triptychView;

    public AdsComponentBinding(View rootView, CircleIndicator indicator,
                               AdsTriptychView triptychView) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.triptychView = triptychView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
