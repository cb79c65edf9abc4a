/*
 * A String callback whose body does nothing; any value passed is dropped.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

internal object LoginPageLoginContentClosure8x1x1x2x2 : (String) -> Unit {
     override fun invoke(it: String) {
        // ignore;
    }
}
