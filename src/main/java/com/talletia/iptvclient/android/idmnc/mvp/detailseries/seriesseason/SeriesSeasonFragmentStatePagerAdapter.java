/*
 * Builds one SeriesSeasonFragment page per season for a pager and passes each page the series id
 * and the shared geoblock/lock flags. A season that is null or has no episodes gets a plain empty
 * Fragment, and a null season gets an empty tab title. setPrimaryItem asks the CustomPager to
 * measure the page that has just become current, so the pager can be sized to it.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailseries.seriesseason;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomPager;
import com.talletia.iptvclient.android.idmnc.models.Season;

public class SeriesSeasonFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts at -1 so the first page shown is always measured; it is updated only once that page
     * has a view, so a page shown before its view exists is measured on a later call.
     */
    private int mCurrentPosition = -1;

    private Season[] seasons;
    private String seriesId;

    private boolean isGeoblocked = false;
    private boolean isLock = false;

    public SeriesSeasonFragmentStatePagerAdapter(String seriesId, Season[] seasons, boolean isGeoblocked, boolean isLock, FragmentManager fm) {
        super(fm);

        this.seasons = seasons;
        this.seriesId = seriesId;

        this.isGeoblocked = isGeoblocked;
        this.isLock = isLock;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays an empty Fragment unless the season exists and has at least one episode; a
        // non-null season must return a non-null episode array.
        Fragment fragment = new Fragment();

        if (seasons[position] != null && seasons[position].getEpisodes().length > 0)
            fragment = SeriesSeasonFragment.newInstance(seriesId, seasons[position].getId(), seasons[position].getTitle(), seasons[position].getEpisodes(), isGeoblocked, isLock);

        return fragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

        if (position != mCurrentPosition) {
            Fragment fragment = (Fragment) object;
            // The container must be a CustomPager or this cast throws ClassCastException.
            CustomPager pager = (CustomPager) container;
            if (fragment != null && fragment.getView() != null) {
                mCurrentPosition = position;
                pager.measureCurrentView(fragment.getView());
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        // Null seasons still count as pages, so the page count always matches the array length.
        return seasons.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return seasons[position] != null ? seasons[position].getTitle() : "";
    }
}
