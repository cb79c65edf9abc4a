/*
 * Holds five read-only strings for a billing product with no setters. Each field starts as an
 * empty string, so a value that is never set reads as "" rather than null.
 */
package com.talletia.iptvclient.android.idmnc.models;

public class PlayBillingProduct {
    private String description = "";
    private String price = "";
    private String sku = "";
    private String title = "";
    private String type = "";

    public String getDescription(){
        return description;
    }

    public String getPrice(){
        return price;
    }

    public String getSku(){
        return sku;
    }

    public String getTitle(){
        return title;
    }

    public String getType(){
        return type;
    }
}
