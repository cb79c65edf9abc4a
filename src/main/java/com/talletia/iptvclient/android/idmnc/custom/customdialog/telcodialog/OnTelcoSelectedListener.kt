/*
 * Callback that receives the Operator a user picks from a list.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.telcodialog

import id.cyvobex.network.api.response.Operator

interface OnTelcoSelectedListener {
    fun onTelcoSelected(operator: Operator)
}
