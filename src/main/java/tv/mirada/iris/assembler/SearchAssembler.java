package tv.mirada.iris.assembler;

import androidx.fragment.app.Fragment;

import tv.mirada.iris.android.televisa.search.SearchFragment;
import tv.mirada.iris.android.televisa.search.SearchPresenter;
import tv.mirada.iris.android.televisa.search.SearchScreenFragment;
import unnamed.CastHelper;

/**
 * Builder class for configuring the Search Fragment, which depends on Capability Decisions.
 */
public final class SearchAssembler {

    public SearchAssembler(CastHelper host) {
        super();
        deps = host;
    }

    /**
     * Builds the voice search screen: the voice search toolbar above the search result list.
     * Power search (CapabilityDecisions.powerSearchEnabled, which nothing turns on) has no screen in
     * this program, so the result list is always the classic SearchFragment.
     */
    public final Fragment build() {
        SearchPresenter presenter = new SearchPresenter();
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setSearchPresenter(presenter);
        presenter.view = searchFragment;
        return new SearchScreenFragment(presenter, searchFragment, true);
    }
    public final CastHelper deps;

}
