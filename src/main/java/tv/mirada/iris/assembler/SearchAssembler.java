package tv.mirada.iris.assembler;

import androidx.fragment.app.Fragment;

import unnamed.AssemblerDependencies;
import unnamed.ComponentConfig;
import unnamed.CapabilityDecisions;
import unnamed.PowerSearchFragment;
import unnamed.SearchFragment;
import unnamed.PlaybackHolder;
import unnamed.FragmentComponent;

/**
 * Builder class for configuring the Search Fragment, which depends on Capability Decisions.
 */
public final class SearchAssembler {

    public SearchAssembler(AssemblerDependencies host) {
        super();
        deps = host;
    }

    public final FragmentComponent build() {
        ComponentConfig config = new ComponentConfig();
        Fragment searchFragment;
        // The capability decision is read on each build call, so the fragment type can differ
        // between builds.
        if (CapabilityDecisions.getDefaultCapabilityDecisions().getPowerSearchEnabled()) {
            PowerSearchFragment fragment = new PowerSearchFragment();
            // PowerSearchFragment is given explicit null arguments, while SearchFragment gets none
            // set.
            fragment.setArguments(null);
            searchFragment = fragment;
        } else {
            SearchFragment fragment = new SearchFragment();
            searchFragment = fragment;
        }
        config.holder = new PlaybackHolder(this, searchFragment, 0);
        FragmentComponent component = new FragmentComponent(config, searchFragment);
        // The observer is registered before the component is returned, so it is in place for the
        // whole lifecycle.
        component.getLifecycle().a(new SearchAssembler$2(component));
        return component;
    }
    public final AssemblerDependencies deps;

}
