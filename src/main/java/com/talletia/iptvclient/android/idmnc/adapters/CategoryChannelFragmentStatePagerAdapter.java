/*
 * Supplies a view pager with one channel-list fragment page per category, each page titled from
 * its category. The array constructor puts an extra category with id "0" at the front and builds a
 * fragment for every category up front; getItem recreates a fragment only when its slot is null.
 * removeAllItem empties both lists. After that, destroyItem removes the leftover fragments, since
 * every position is then out of range.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.mvp.channels.pageritem.ChannelViewPagerItemFragment;

import java.util.ArrayList;
import java.util.Arrays;

@Deprecated
public class CategoryChannelFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Category> categories;
    /**
     * Kept index-aligned with categories; slot i holds the page for category i.
     */
    private ArrayList<Fragment> categoryFragments;
    /**
     * Last fragment created or returned, shared by the constructor and getItem.
     */
    private Fragment fragment;
    public CategoryChannelFragmentStatePagerAdapter(@NonNull FragmentManager fm
            , ArrayList<Category> categories, ArrayList<Fragment> categoryFragments) {
        super(fm);
        this.categories = categories;
        this.categoryFragments = categoryFragments;
    }
    public CategoryChannelFragmentStatePagerAdapter(@NonNull FragmentManager fm, Category[] categories) {
        super(fm);
        this.categories = new ArrayList<>(Arrays.asList(categories));
        this.categoryFragments = new ArrayList<>();
        Category category = new Category();
        category.setId("0");
        category.setName("All");
        // Inserted at index 0 so the extra page comes first and every later category shifts by
        // one.
        this.categories.add(0,category);
        for (int i = 0; i < this.categories.size(); i++) {
            fragment = ChannelViewPagerItemFragment.newInstance(this.categories.get(i).getId());
            categoryFragments.add(fragment);
        }
    }
    @Override
    public int getCount() {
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
    @Override
    public Fragment getItem(int position) {
        Log.d(getClass().getSimpleName(), "getItem : " + position);
        fragment = categoryFragments.get(position);
        // A null slot can only come from a list passed to the first constructor.
        if(fragment == null) {
            fragment = ChannelViewPagerItemFragment.newInstance(categories.get(position).getId());
            categoryFragments.set(position,fragment);
        }
        return fragment;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Log.d(getClass().getSimpleName(), "destroyItem : " + position);
        // The base implementation is not called, so pages still in range keep their fragments.
        // Only positions at or past the current count, as after removeAllItem, are removed through
        // their own fragment manager.
        if (position >= getCount()) {
            Fragment frag = (Fragment) object;
            FragmentManager manager = frag.getFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove(frag);
            trans.commit();
        }
    }
    public void removeAllItem() {
        categories = new ArrayList<>();
        categoryFragments = new ArrayList<>();
        notifyDataSetChanged();
    }
}
