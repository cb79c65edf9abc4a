/*
 * Subclass of the library FileProvider that adds no behaviour of its own.
 */
package com.talletia.iptvclient.android.idmnc.helpers;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
