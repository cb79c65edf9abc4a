/*
 * Contract for checking access to a content item given its two identifiers.
 */
package com.talletia.iptvclient.android.idmnc.base;

public interface IContentPrivilege {
    void checkContentPrivilege(String id, String cccContent);
}
