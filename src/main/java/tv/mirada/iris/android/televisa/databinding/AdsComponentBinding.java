/*
 * Binding for the ads_component layout, holding its ads indicator and triptych views. inflate
 * creates the layout and calls bind, which looks up both ids under the root in order and throws,
 * naming the first missing one. The root is kept as a plain View, so a root of any class is
 * accepted.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.screens.elements.ads.CircleIndicator;
import tv.mirada.iris.uiframework.components.ads.AdsTriptychView;

public final class AdsComponentBinding implements ViewBinding {
    private final View rootView;


    public final CircleIndicator adsIndicator;

    public final AdsTriptychView adsTriptych;

    public AdsComponentBinding(View rootView, CircleIndicator adsIndicator,
                               AdsTriptychView adsTriptych) {
        this.rootView = rootView;
        this.adsIndicator = adsIndicator;
        this.adsTriptych = adsTriptych;
    }

    public static AdsComponentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated with attachToRoot false, so the root's layout params come from parent. It is
        // added by hand only when asked, and a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.ads_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdsComponentBinding bind(View rootView) {
        int id;
        // A lookup returning null breaks out with id naming that view, and the throw below reports
        // it.
        missingId: {
            id = R.id.adsIndicator;
            CircleIndicator adsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (adsIndicator == null) {
                break missingId;
            }

            id = R.id.adsTriptych;
            AdsTriptychView adsTriptych = ViewBindings.findChildViewById(rootView, id);
            if (adsTriptych == null) {
                break missingId;
            }

            return new AdsComponentBinding(rootView, adsIndicator, adsTriptych);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
