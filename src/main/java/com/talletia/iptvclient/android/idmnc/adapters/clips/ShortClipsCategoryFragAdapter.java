/*
 * Backs a ViewPager with one page per category. Page titles come from the category list, and pages
 * come from a parallel fragment list that is either supplied or built from each category id. The
 * pager reads getCount for the page total and getItem for each page, while removeAllItem swaps in
 * empty lists and asks the pager to refresh.
 */
package com.talletia.iptvclient.android.idmnc.adapters.clips;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.pageritem.ShortClipsPagerItemFragment;

import java.util.ArrayList;
import java.util.List;

public class ShortClipsCategoryFragAdapter extends FragmentStatePagerAdapter {

    private List<Category> categories;
    private List<Fragment> categoryFragments;
    /**
     * Holds the fragment that getItem returned last; only getItem writes it.
     */
    private Fragment fragment;

    /**
     * Both lists are kept as given, and getPageTitle indexes categories with the same position
     * used for fragments, so the two are expected to line up one to one.
     */
    public ShortClipsCategoryFragAdapter(FragmentManager fm, ArrayList<Category> data, ArrayList<Fragment> fragments) {
        super(fm);
        this.categories = data;
        this.categoryFragments = fragments;
    }

    public ShortClipsCategoryFragAdapter(FragmentManager fm, List<Category> data) {
        super(fm);
        this.categories = data;
        categoryFragments = new ArrayList<>();
        // Builds one fragment per category in list order, so page i shows category i.
        for (int i = 0; i < categories.size(); i++) {
            ShortClipsPagerItemFragment fragment = ShortClipsPagerItemFragment.newInstance(categories.get(i).getId());
            categoryFragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        // The page total follows the fragment list, not the category list.
        return categoryFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Log.d(getClass().getSimpleName(), "getItem : "+position);
        fragment = categoryFragments.get(position);
        // A null slot is filled with a new fragment for that category and stored back, so later
        // calls for the same page reuse it.
        if (fragment == null) {
            fragment = ShortClipsPagerItemFragment.newInstance(categories.get(position).getId());
            categoryFragments.set(position, fragment);
        }

        return fragment;
    }

    @Override

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Log.d(getClass().getSimpleName(), "destroyItem : "+position);
        // super.destroyItem is not called, so only a page past the current count is removed here.
        // After removeAllItem the count is 0, so every page destroyed then is removed.
        if (position >= getCount()) {
            FragmentManager manager = ((Fragment) object).getFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove((Fragment) object);
            trans.commit();
        }
    }

    public void removeAllItem() {
        // Fresh lists are assigned instead of clearing, so lists passed to the first constructor
        // are left unchanged.
        categories = new ArrayList<>();
        categoryFragments = new ArrayList<>();
        notifyDataSetChanged();
    }
}
