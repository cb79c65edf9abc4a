/*
 * Supplies the KeyModule class-name string to Dagger through a single shared factory instance.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, rather than letting null into the set.
    return Preconditions.checkNotNullFromProvides(HomeContentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the single instance until create is first called.
   */
  private static final class InstanceHolder {
    private static final HomeContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
