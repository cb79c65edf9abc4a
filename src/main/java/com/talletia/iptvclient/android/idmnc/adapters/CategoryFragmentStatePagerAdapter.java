/*
 * Supplies a ViewPager with one film VOD page fragment per category and titles each tab with the
 * category title. The array constructor builds every fragment up front. The list constructor takes
 * fragments from the caller, and getItem creates any that are missing, by category id. The page
 * count comes from the fragment list and the titles from the category list, so both must line up
 * by index. removeAllItem swaps in empty lists and notifies the pager, after which destroyItem
 * removes the old fragments from their manager.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.mvp.vod.vodpageritem.FilmVodViewPagerItemFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Category> categories;
    /**
     * Index-aligned with categories; a null slot is filled by getItem the first time that position
     * is requested.
     */
    private ArrayList<Fragment> categoryFragments;
    private Fragment fragment;

    public CategoryFragmentStatePagerAdapter(FragmentManager fm, ArrayList<Category> categories, ArrayList<Fragment> categoryFragments) {
        super(fm);
        this.categories = categories;
        this.categoryFragments = categoryFragments;
    }

    public CategoryFragmentStatePagerAdapter(FragmentManager fm, Category[] categorys) {
        super(fm);
        this.categories = new ArrayList(Arrays.asList(categorys));
        this.categoryFragments = new ArrayList<>();
        for (int i = 0; i < categories.size(); ++i) {
            FilmVodViewPagerItemFragment fragment = FilmVodViewPagerItemFragment.newInstance(categories.get(i).getId());
            categoryFragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return categoryFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException if categories is shorter than categoryFragments,
        // because getCount counts fragments and not categories.
        return categories.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Log.d(getClass().getSimpleName(), "getItem : " + position);
        // Reuses the stored fragment, so the same instance comes back for a position until the
        // lists are replaced.
        fragment = categoryFragments.get(position);
        if (fragment == null) {
            fragment = FilmVodViewPagerItemFragment.newInstance(categories.get(position).getId());
            categoryFragments.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Log.d(getClass().getSimpleName(), "destroyItem : " + position);
        // Only positions past the current count are removed. For example, after removeAllItem
        // drops the count to 0, every page is removed through its own FragmentManager, while pages
        // still in range stay attached.
        if (position >= getCount()) {
            Fragment f = (Fragment) object;
            FragmentTransaction trans = f.getFragmentManager().beginTransaction();
            trans.remove(f);
            trans.commit();
        }
    }

    public void removeAllItem() {
        categories = new ArrayList<>();
        categoryFragments = new ArrayList<>();
        notifyDataSetChanged();
    }
}
