/*
 * A Category subtype that adds no fields or methods of its own.
 */
package com.talletia.iptvclient.android.idmnc.models;

public class Tags extends Category {}
