/*
 * Holds one String name fixed at construction and returns it through a getter, with no setter.
 */
package com.talletia.iptvclient.android.idmnc.models.event;

public class ProfileNameEvent {

    private String name;

    public ProfileNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
