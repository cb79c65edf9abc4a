/*
 * Poster subtype adding no fields or behaviour; it only provides a distinct type.
 */
package com.talletia.iptvclient.android.idmnc.models;

public class FreeFilm extends Poster {
}
