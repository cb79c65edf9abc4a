/*
 * Registers HomepageClusterViewModel with Hilt's view-model lookup. BindsModule puts the instance
 * into a ViewModel map keyed by the class's full name. KeyModule adds the same name to a set of
 * keys. Both strings must match exactly, or the key would not find its binding.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomepageClusterViewModel_HiltModules {
  private HomepageClusterViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.talletia.iptvclient.android.idmnc.ui.home.cluster.HomepageClusterViewModel")
    public abstract ViewModel binds(HomepageClusterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.talletia.iptvclient.android.idmnc.ui.home.cluster.HomepageClusterViewModel";
    }
  }
}
