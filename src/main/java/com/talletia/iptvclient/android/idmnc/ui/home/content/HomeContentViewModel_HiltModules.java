/*
 * Holds two Dagger modules for HomeContentViewModel: BindsModule puts the view model into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeContentViewModel_HiltModules {
  private HomeContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.talletia.iptvclient.android.idmnc.ui.home.content.HomeContentViewModel")
    public abstract ViewModel binds(HomeContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule character for character.
      return "com.talletia.iptvclient.android.idmnc.ui.home.content.HomeContentViewModel";
    }
  }
}
