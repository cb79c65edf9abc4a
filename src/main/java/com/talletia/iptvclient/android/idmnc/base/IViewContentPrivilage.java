/*
 * Receives content-access results: access granted, or a failure message with its code.
 */
package com.talletia.iptvclient.android.idmnc.base;

import id.cyvobex.network.base.BaseViewInterface;

public interface IViewContentPrivilage extends BaseViewInterface {
    void validContentPrivilege();

    void showFailLoadContentPrivilege(String message, int callbackType);
}
