/*
 * Decides which content items a user may see by comparing each item's bundle ids with two id lists
 * from AuthSession: the catchup bundle list and the user bundle list. checkContentPrivilage turns
 * the overlap into SHOW, LOCK or REMOVE. The four filter methods walk a list, keep SHOW and LOCK
 * items and drop REMOVE ones. Each filter returns a new list and leaves the input unchanged; a
 * null Context yields an empty list.
 */
package com.talletia.iptvclient.android.idmnc.helpers.content;

import android.content.Context;

import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import id.cyvobex.network.models.legacy.Poster;
import id.cyvobex.network.models.legacy.SimilarContent;
import id.cyvobex.network.models.legacy.shortclips.detail.PlaylistRecommend;
import id.cyvobex.network.models.legacy.shortclips.detail.SingularRecommend;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentBundleUtils {

    public enum BundlePrivilege {
        SHOW,
        LOCK,
        REMOVE
    }

    /**
     * Account overlap wins over access overlap. With accountList [5] and accessList [7], content
     * [5,7] gives SHOW, content [7,9] gives REMOVE, and content [3] matches neither list and gives
     * LOCK.
     */
    public static BundlePrivilege checkContentPrivilage(@NotNull List<Integer> accessList,
                                                        @NotNull List<Integer> accountList,
                                                        @Nullable List<Integer> contentList) {
        boolean isAccessKey = false;
        boolean isAuthorizeKey = false;

        // Overlap is tested with Collections.disjoint, so one shared id is enough, and duplicates
        // or order make no difference.
        if (contentList != null && accessList != null) {
            isAccessKey = !Collections.disjoint(accessList, contentList);
        }

        if (accountList != null) {
            isAuthorizeKey = !Collections.disjoint(accountList, contentList);
        }

        if (isAuthorizeKey) {
            return BundlePrivilege.SHOW;
        } else if (isAccessKey) {
            return BundlePrivilege.REMOVE;
        } else {
            return BundlePrivilege.LOCK;
        }
    }

    /**
     * Items whose bundle list is empty are kept without a privilege check; the other three filters
     * drop such items instead.
     */
    public static ArrayList<Poster> filterBundleContent(Context context,
                                                        @NotNull List<Poster> contentList) {
        ArrayList<Poster> filteredList = new ArrayList<>();
        if (context != null) {
            AuthSession authSession = new AuthSession(context);
            // A new AuthSession is created on every call rather than passed in, and both lists are
            // read once before the loop.
            List<Integer> accessList = authSession.getCatchupBundle();
            List<Integer> accountList = authSession.getUserBundle();

            for (Poster item : contentList) {
                if (item.getBundle().size() == 0) {
                    filteredList.add(item);
                } else {
                    BundlePrivilege check = checkContentPrivilage(accessList, accountList, item.getBundle());
                    if (check != BundlePrivilege.REMOVE)
                        filteredList.add(item);
                }
            }
        }

        return filteredList;
    }

    /**
     * Unlike filterBundleContent, clips with an empty bundle list are skipped. Only clips that
     * belong to at least one bundle and are not REMOVE appear in the result.
     */
    public static ArrayList<SingularRecommend> filterBundleSingularClips(Context context,
                                                                         @NotNull List<SingularRecommend> contentList) {
        ArrayList<SingularRecommend> filteredList = new ArrayList<>();
        if (context != null) {
            AuthSession authSession = new AuthSession(context);
            List<Integer> accessList = authSession.getCatchupBundle();
            List<Integer> accountList = authSession.getUserBundle();

            for (SingularRecommend item : contentList) {
                if (item.getBundle().size() == 0) {
                    continue;
                } else {
                    BundlePrivilege check = checkContentPrivilage(accessList, accountList, item.getBundle());
                    if (check != BundlePrivilege.REMOVE)
                        filteredList.add(item);
                }
            }
        }

        return filteredList;
    }

    /**
     * Applies the same rule as filterBundleSingularClips, here to playlist recommendations.
     */
    public static ArrayList<PlaylistRecommend> filterBundlePlaylistClips(Context context,
                                                                         @NotNull List<PlaylistRecommend> contentList) {
        ArrayList<PlaylistRecommend> filteredList = new ArrayList<>();
        if (context != null) {
            AuthSession authSession = new AuthSession(context);
            List<Integer> accessList = authSession.getCatchupBundle();
            List<Integer> accountList = authSession.getUserBundle();

            for (PlaylistRecommend item : contentList) {
                if (item.getBundle().size() == 0) {
                    continue;
                } else {
                    BundlePrivilege check = checkContentPrivilage(accessList, accountList, item.getBundle());
                    if (check != BundlePrivilege.REMOVE)
                        filteredList.add(item);
                }
            }
        }

        return filteredList;
    }

    /**
     * Same rule for similar content: empty-bundle items and REMOVE items are both left out.
     */
    public static ArrayList<SimilarContent> filterSimilarContent(Context context,
                                                                 @NotNull List<SimilarContent> contentList) {
        ArrayList<SimilarContent> filteredList = new ArrayList<>();
        if (context != null) {
            AuthSession authSession = new AuthSession(context);
            List<Integer> accessList = authSession.getCatchupBundle();
            List<Integer> accountList = authSession.getUserBundle();

            for (SimilarContent item : contentList) {
                if (item.getBundle().size() == 0) {
                    continue;
                } else {
                    BundlePrivilege check = checkContentPrivilage(accessList, accountList, item.getBundle());
                    if (check != BundlePrivilege.REMOVE)
                        filteredList.add(item);
                }
            }
        }

        return filteredList;
    }

}
