/*
 * A Poster subtype with no members; every field, mapping and Parcel method comes from Poster.
 */
package com.talletia.iptvclient.android.idmnc.models;

public class Recommendation extends Poster {}
