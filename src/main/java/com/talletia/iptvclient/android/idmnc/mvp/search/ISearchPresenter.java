/*
 * Declares search requests: tags, content by tag or text query, a channel by position, and
 * cancelling pending calls.
 */
package com.talletia.iptvclient.android.idmnc.mvp.search;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface ISearchPresenter extends IPresenterAuth {
    
    void getTag();
    
    void getContentByTag(int idTag);
    
    void getChannel(int position);

    void getContentByQuery(String text, int position);

    void cancelAllRequest();

}
