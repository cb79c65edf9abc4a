package com.talletia.iptvclient.android.idmnc.di.component;

/**
 * Interface for classes that hold a component.
 *
 * @param <C> the component type.
 */
public interface HasComponent<C> {
    /**
     * Gets the component.
     */
    C getComponent();
}
