/*
 * Declares the search content requests a presenter must offer: paged searches by tag id or by text
 * query, and a channel lookup by id.
 */
package com.talletia.iptvclient.android.idmnc.mvp.search.content;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface ISearchContentPresenter extends IPresenterAuth {
    void getContentById(int tagId, String params,int page);

    void getContentByQuery(String query, String params,int page);

    void getChannel(int id);
}
