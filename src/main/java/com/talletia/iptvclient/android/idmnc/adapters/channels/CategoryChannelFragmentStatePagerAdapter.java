/*
 * Feeds a ViewPager with one channel page per subcategory, plus a leading "All" page, and takes
 * each tab title from the subcategory name. The array constructor builds a subcategory list and a
 * fragment list whose entries match index by index. getItem serves fragments from that list and
 * creates one only where an entry is null. removeAllItem empties both lists and asks the pager to
 * refresh.
 */
package com.talletia.iptvclient.android.idmnc.adapters.channels;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.talletia.iptvclient.android.idmnc.models.category.Subcategory;
import com.talletia.iptvclient.android.idmnc.mvp.channelsv2.pageritem.ChannelV2ViewPagerItemFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryChannelFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Subcategory> subcategories;
    private ArrayList<Fragment> categoryFragments;
    private Fragment fragment = null;

    /**
     * Both lists are kept as given and must stay the same length, because the page count comes
     * from the fragments but the titles come from the subcategories.
     */
    public CategoryChannelFragmentStatePagerAdapter(FragmentManager fm, ArrayList<Subcategory> subcategories, ArrayList<Fragment> categoryFragments) {
        super(fm);
        this.subcategories = subcategories;
        this.categoryFragments = categoryFragments;
    }

    public CategoryChannelFragmentStatePagerAdapter(FragmentManager fm, Subcategory[] channelLists) {
        super(fm);
        subcategories = new ArrayList<>(Arrays.asList(channelLists));
        categoryFragments = new ArrayList<>();

        // Leading "All" tab
        Subcategory subcategory = new Subcategory();
        subcategory.setId("0");
        subcategory.setName("All");
        // Inserting at index 0 shifts every given subcategory right by one. With three
        // subcategories there are four pages: page 0 has id "0", and page 3 is array element 2.
        subcategories.add(0, subcategory);

        for (int i = 0; i < subcategories.size(); i++) {
            fragment = ChannelV2ViewPagerItemFragment.newInstance(subcategories.get(i).getId());
            categoryFragments.add(fragment);
        }

    }

    @Override
    public int getCount() {
        return categoryFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subcategories.get(position).getName();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Log.d(getClass().getSimpleName(), "getItem : " + position);
        // The shared fragment field is reused here as scratch space. A null slot is filled with a
        // new page for that subcategory id and stored back, so later calls return the same
        // instance.
        fragment = categoryFragments.get(position);
        if (fragment == null) {
            fragment = ChannelV2ViewPagerItemFragment.newInstance(subcategories.get(position).getId());
            categoryFragments.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Log.d(getClass().getSimpleName(), "destroyItem : " + position);

        // Only pages at or past the current count are removed from their FragmentManager. After
        // removeAllItem sets the count to zero, that means every page. Other pages are kept, and
        // super.destroyItem is not called.
        if (position >= getCount()) {
            FragmentManager manager = ((Fragment) object).getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove((Fragment) object);
            transaction.commit();
        }
    }

    public void removeAllItem() {
        subcategories = new ArrayList<>();
        categoryFragments = new ArrayList<>();
        notifyDataSetChanged();
    }
}
