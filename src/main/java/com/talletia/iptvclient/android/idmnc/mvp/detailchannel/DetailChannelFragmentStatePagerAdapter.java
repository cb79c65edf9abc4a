/*
 * Supplies the two pages of the channel detail pager, with the live list at position 0 and the
 * catch-up (TVOD) list at position 1, each built from the same Channel. Whenever a page becomes
 * primary, the adapter asks the CustomPager to measure itself against that page's view. It
 * remembers the last measured position, so repeated calls for the same page do no extra work.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomPager;
import com.talletia.iptvclient.android.idmnc.models.Channel;

public class DetailChannelFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    // CONSTANT
    private final int POSITION_FRAGMENT_LIVETV  = 0;
    private final int POSITION_FRAGMENT_TVOD    = 1;
    private final int FRAGMENT_ITEM_COUNT       = 2;

    // ATTRIBUTE
    private Channel channel;
    /**
     * Starts at -1, so the first primary page never matches and is always measured.
     */
    private int mCurrentPosition = -1;

    public DetailChannelFragmentStatePagerAdapter(
            FragmentManager fragmentManager, Channel channel)
    {
        super(fragmentManager);
        this.channel = channel;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Every position other than 0 gives the TVOD page, and getCount keeps positions at 0 or 1.
        if (position == POSITION_FRAGMENT_LIVETV) {
            return DetailChannelLiveTVFragment.newInstance(channel);
        } else {
            return DetailChannelTVODFragment.newInstance(channel);
        }
    }

    // Lets the pager re-measure its height to the newly shown fragment's view
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        if (position != mCurrentPosition) {
            Fragment currentFragment = (Fragment) object;
            // The container is cast without a check, so this adapter works only inside a
            // CustomPager.
            CustomPager pager = (CustomPager) container;
            // The position is stored only once the fragment has a view, so a page whose view does
            // not exist yet is measured on a later call.
            if (currentFragment != null && currentFragment.getView() != null) {
                mCurrentPosition = position;
                pager.measureCurrentView(currentFragment.getView());
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        return FRAGMENT_ITEM_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // The default title covers any position outside 0 and 1.
        String pageTitle = "Catch Up TV";

        switch (position) {
            case 0:
                pageTitle = "Live";
                break;

            case 1:
                pageTitle = "Catch Up TV";
                break;
        }

        return pageTitle;
    }
}
