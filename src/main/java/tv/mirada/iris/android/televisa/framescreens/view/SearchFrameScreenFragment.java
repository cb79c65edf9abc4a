/*
 * Frames a PowerSearchFragment under a SearchToolbar in the secondary screen layout. The toolbar
 * is created on the first onCreateView and reused after that. A search term given before then
 * waits in pendingSearchText until the toolbar is built. The search fragment must be assigned
 * before that first view creation to be linked to the toolbar and shown.
 */
package tv.mirada.iris.android.televisa.framescreens.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.utility.DimensionsHelperKt;
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode;
import tv.mirada.iris.android.androidcomponents.utility.UIHelperKt;
import tv.mirada.iris.android.televisa.framescreens.FrameScreenFragmentInterface;
import tv.mirada.iris.android.televisa.search.PowerSearchFragment;
import tv.mirada.iris.android.televisa.search.contract.SearchContract;
import tv.mirada.iris.android.televisa.toolbar.view.SearchToolbar;

public class SearchFrameScreenFragment extends Fragment implements SearchContract.up, FrameScreenFragmentInterface {

    public SearchToolbar searchToolbar;
    public PowerSearchFragment searchFragment;
    /**
     * Term received before the toolbar exists; a later call overwrites it, and onCreateView moves
     * it into the toolbar and clears it.
     */
    private String pendingSearchText;

    @Override
    public void setSearchText(String text) {
        // The term is stored on the toolbar so it still applies if the text view has not been
        // created yet. Before the toolbar exists, the term is kept until it is built.
        if (searchToolbar == null) {
            pendingSearchText = text;
            return;
        }
        searchToolbar.searchTerm = text;
        TextView searchTermView = searchToolbar.searchTermView;
        if (searchTermView != null) {
            searchTermView.setText(text);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the activity's orientation mode as soon as the fragment is created.
        UIHelperKt.setScreenOrientation(getActivity(), OrientationMode.DEVICE_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        View mRoot = inflater.inflate(R.layout.secondary_screen_tv, container, false);
        DimensionsHelperKt.applyInsets(mRoot, (view, insets, padding) -> {
            return kotlin.Unit.INSTANCE;
        });

        // Once built, the toolbar is kept across view recreation, so powerSearchFragment is
        // assigned only here and a later change to searchFragment does not reach it.
        if (this.searchToolbar == null) {
            this.searchToolbar = new SearchToolbar();
            this.searchToolbar.powerSearchFragment = this.searchFragment;
            if (pendingSearchText != null) {
                this.searchToolbar.searchTerm = pendingSearchText;
                pendingSearchText = null;
            }
        }

        // The same toolbar instance goes into its placeholder on every new view; the content
        // placeholder stays empty when searchFragment is null.
        getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.base_screen_main_toolbar_placeholder, this.searchToolbar, null)
            .commit();

        if (this.searchFragment != null) {
            getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.base_screen_content_placeholder, this.searchFragment, null)
                .commit();
        }

        return mRoot;
    }
}
